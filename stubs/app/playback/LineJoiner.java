// Stand-in for a library-internal string joiner named by TaskRunnable. The same library class also
// carried a parsed RTSP Session header, so text is either the separator or the session id.
package app.playback;

import java.util.List;

public final class LineJoiner {

    public final String text;
    /** The session timeout in ms, or -1 for a plain joiner. */
    public final long timeoutMs;

    public LineJoiner(String separator) {
        this(separator, -1);
    }

    public LineJoiner(String text, long timeoutMs) {
        this.text = text;
        this.timeoutMs = timeoutMs;
    }

    /** Joins the parts' string forms with the separator between them. */
    public String join(List<?> parts) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                joined.append(text);
            }
            joined.append(parts.get(i));
        }
        return joined.toString();
    }
}
