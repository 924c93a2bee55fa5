// Stand-in for a library-internal RTSP session timing (the Range header) named by TaskRunnable.
package app.playback;

import player.MalformedDataException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RangeTiming {

    private static final long UNSET = -9223372036854775807L;
    private static final Pattern NPT = Pattern.compile("npt=([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    /** From the start, with no known end. */
    public static final RangeTiming DEFAULT = new RangeTiming(0, UNSET);

    public final long startTimeMs;
    /** The end in ms, or -9223372036854775807 when open-ended. */
    public final long stopTimeMs;

    public RangeTiming(long startTimeMs, long stopTimeMs) {
        this.startTimeMs = startTimeMs;
        this.stopTimeMs = stopTimeMs;
    }

    /** Parses "npt=10-20.5", "npt=0-" or "npt=now-". */
    public static RangeTiming parse(String range) throws MalformedDataException {
        Matcher matcher = NPT.matcher(range.trim());
        if (!matcher.matches()) {
            throw MalformedDataException.create("Invalid Range header " + range, null);
        }
        try {
            long start = "now".equals(matcher.group(1)) ? 0 : toMs(matcher.group(1));
            long stop = matcher.group(2) == null ? UNSET : toMs(matcher.group(2));
            if (stop != UNSET && stop < start) {
                throw MalformedDataException.create("Range ends before it starts: " + range, null);
            }
            return new RangeTiming(start, stop);
        } catch (NumberFormatException e) {
            throw MalformedDataException.create("Invalid Range header " + range, e);
        }
    }

    private static long toMs(String seconds) {
        return (long) (Double.parseDouble(seconds) * 1000);
    }
}
