// Stand-in for a library-internal RTSP header builder named by TaskRunnable. The same library class
// also carried OPTIONS and SETUP replies to the client's callbacks, kept in content.
package app.playback;

import java.util.ArrayList;
import java.util.List;

public final class HeaderBuilder {

    // Name and value pairs in the order they were added.
    final List<String[]> entries = new ArrayList<>();
    /** The reply this carries: the supported method numbers, or the parsed Session header. */
    public final Object content;
    /** A number the creator picks; 0 for a plain header builder. */
    public final int tag;

    public HeaderBuilder(int tag) {
        this.content = null;
        this.tag = tag;
    }

    public HeaderBuilder(List<Integer> supportedMethods) {
        this.content = supportedMethods;
        this.tag = 0;
    }

    public HeaderBuilder(LineJoiner sessionHeader, int tag) {
        this.content = sessionHeader;
        this.tag = tag;
    }

    /** Starts the headers every request or reply carries: CSeq, User-Agent and Session. */
    public HeaderBuilder(int cseq, String userAgent, String sessionId) {
        this(0);
        add("CSeq", String.valueOf(cseq));
        if (userAgent != null) {
            add("User-Agent", userAgent);
        }
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public HeaderBuilder add(String name, String value) {
        entries.add(new String[] {name, value});
        return this;
    }

    /** Adds "Name: value" lines; a line without a colon is rejected. */
    public HeaderBuilder addAll(List<?> lines) {
        for (Object line : lines) {
            String text = String.valueOf(line);
            int colon = text.indexOf(':');
            if (colon < 0) {
                throw new IllegalArgumentException("Malformed header line " + text);
            }
            add(text.substring(0, colon).trim(), text.substring(colon + 1).trim());
        }
        return this;
    }

    public HeaderSet build() {
        return new HeaderSet(this);
    }
}
