// Stand-in for a library-internal RTP-Info header parser named by TaskRunnable.
package app.playback;

import android.net.Uri;
import collect.FrozenList;
import collect.FrozenListBuilder;
import player.MalformedDataException;

public final class TrackTimingParser {

    private static final long UNSET = -9223372036854775807L;

    /** The timing of one track: its URI, first RTP sequence number and RTP timestamp. */
    public static final class Timing {
        public final Uri uri;
        /** The sequence number, or -1 when not given. */
        public final int sequenceNumber;
        /** The RTP timestamp, or -9223372036854775807 when not given. */
        public final long rtpTimestamp;

        public Timing(Uri uri, int sequenceNumber, long rtpTimestamp) {
            this.uri = uri;
            this.sequenceNumber = sequenceNumber;
            this.rtpTimestamp = rtpTimestamp;
        }
    }

    private TrackTimingParser() {
    }

    /** Parses "url=track1;seq=45102;rtptime=12345,url=..."; relative URLs resolve against sessionUri. */
    public static FrozenList<Timing> parse(Uri sessionUri, String rtpInfo) throws MalformedDataException {
        FrozenListBuilder<Timing> timings = new FrozenListBuilder<>();
        for (String track : rtpInfo.split(",")) {
            Uri uri = null;
            int sequenceNumber = -1;
            long rtpTimestamp = UNSET;
            for (String attribute : track.trim().split(";")) {
                int equals = attribute.indexOf('=');
                if (equals < 0) {
                    throw MalformedDataException.create("Malformed RTP-Info attribute " + attribute, null);
                }
                String name = attribute.substring(0, equals).trim();
                String value = attribute.substring(equals + 1).trim();
                try {
                    switch (name) {
                        case "url":
                            uri = resolve(sessionUri, value);
                            break;
                        case "seq":
                            sequenceNumber = Integer.parseInt(value);
                            break;
                        case "rtptime":
                            rtpTimestamp = Long.parseLong(value);
                            break;
                        default:
                            throw MalformedDataException.create("Unknown RTP-Info attribute " + name, null);
                    }
                } catch (NumberFormatException e) {
                    throw MalformedDataException.create("Malformed RTP-Info attribute " + attribute, e);
                }
            }
            if (uri == null || (sequenceNumber == -1 && rtpTimestamp == UNSET)) {
                throw MalformedDataException.create("Incomplete RTP-Info entry " + track, null);
            }
            timings.add(new Timing(uri, sequenceNumber, rtpTimestamp));
        }
        return timings.build();
    }

    private static Uri resolve(Uri sessionUri, String url) {
        Uri uri = Uri.parse(url);
        if (uri.isAbsolute()) {
            return uri;
        }
        String base = sessionUri.toString();
        return Uri.parse(base.endsWith("/") ? base + url : base + "/" + url);
    }
}
