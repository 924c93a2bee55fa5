// Stand-in for a library-internal progressive media period named by TaskRunnable.
package source;

import extractor.SeekIndex;

public final class MediaPeriodImpl {

    /** Told when the seek index, and with it duration, seekability or liveness, changes. */
    public interface Listener {
        void onSourceInfoRefreshed(boolean seekable, boolean live, long durationUs);
    }

    public final Listener listener;
    /** Headers sent with the stream (such as ICY metadata), or null when there are none. */
    public final Object streamHeaders;
    /** Whether the length of the stream is known. */
    public final boolean lengthKnown;

    public SeekIndex seekIndex;
    public long durationUs = -9223372036854775807L;
    public boolean isLive;
    public int sourceType = 1;
    public boolean prepared;

    public MediaPeriodImpl(Listener listener, Object streamHeaders, boolean lengthKnown) {
        this.listener = listener;
        this.streamHeaders = streamHeaders;
        this.lengthKnown = lengthKnown;
    }

    /** Ends preparation once the seek index is known; later calls do nothing. */
    public void finishPrepare() {
        if (prepared || seekIndex == null) {
            return;
        }
        prepared = true;
    }
}
