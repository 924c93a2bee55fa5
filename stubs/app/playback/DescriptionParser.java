// Stand-in for a library-internal SDP (session description) parser named by TaskRunnable. It checks
// the "x=value" line format and groups the values by their one-letter type.
package app.playback;

import collect.MultiValueMap;
import player.MalformedDataException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DescriptionParser {

    private static final Pattern LINE = Pattern.compile("([a-z])=\\s?(.*)");

    private DescriptionParser() {
    }

    public static MultiValueMap<String, String> parse(String description) throws MalformedDataException {
        MultiValueMap<String, String> fields = new MultiValueMap<>();
        for (String line : description.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            Matcher matcher = LINE.matcher(line);
            if (!matcher.matches()) {
                throw MalformedDataException.create("Malformed SDP line: " + line, null);
            }
            fields.put(matcher.group(1), matcher.group(2));
        }
        if (fields.get("v").isEmpty()) {
            throw MalformedDataException.create("Missing SDP version line", null);
        }
        return fields;
    }
}
