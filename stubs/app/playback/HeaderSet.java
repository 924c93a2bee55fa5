// Stand-in for a library-internal RTSP header collection named by TaskRunnable. Names are matched
// case-insensitively; standard RTSP names keep their usual spelling.
package app.playback;

import collect.FrozenList;
import collect.MultiValueMap;

public final class HeaderSet {

    private static final String[] STANDARD_NAMES = {"Accept", "Allow", "Authorization", "Bandwidth", "Blocksize",
            "Cache-Control", "Connection", "Content-Base", "Content-Encoding", "Content-Language", "Content-Length",
            "Content-Location", "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate",
            "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed",
            "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"};

    /** Values by normalized name, in the order they were added. */
    public final MultiValueMap<String, String> entries = new MultiValueMap<>();

    public HeaderSet(HeaderBuilder builder) {
        for (String[] entry : builder.entries) {
            entries.put(normalizeName(entry[0]), entry[1]);
        }
    }

    /** Returns the last value of the named header, or null. */
    public String get(String name) {
        FrozenList<String> values = entries.get(normalizeName(name));
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    public MultiValueMap<String, String> asMultiMap() {
        return entries;
    }

    /** "cseq" gives "CSeq"; a name that is not standard gets each dash-separated word capitalized. */
    public static String normalizeName(String name) {
        for (String standard : STANDARD_NAMES) {
            if (standard.equalsIgnoreCase(name)) {
                return standard;
            }
        }
        StringBuilder normalized = new StringBuilder(name.length());
        boolean wordStart = true;
        for (char c : name.toCharArray()) {
            normalized.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
            wordStart = c == '-';
        }
        return normalized.toString();
    }
}
