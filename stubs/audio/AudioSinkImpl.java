// Stand-in for a library-internal audio sink named by TaskRunnable: AudioTracks are released on a
// shared background executor that exists only while releases are pending.
package audio;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AudioSinkImpl {

    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    private AudioSinkImpl() {
    }

    /**
     * Counts one more pending release and returns the executor to run it on, creating the executor
     * if none is running. The release task decrements the count and shuts the executor down at 0.
     */
    public static ExecutorService startRelease() {
        synchronized (releaseLock) {
            if (releaseExecutor == null) {
                releaseExecutor = Executors.newSingleThreadExecutor();
            }
            pendingReleaseCount++;
            return releaseExecutor;
        }
    }
}
