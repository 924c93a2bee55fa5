// Stand-in for a library-internal DRM session manager named by TaskRunnable.
package drm;

import android.os.Looper;
import player.TrackFormat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SessionManager {

    /** A session acquired for one format on one playback looper. */
    public static final class Session {
        public final Looper looper;
        public final Object eventDispatcher;
        public final TrackFormat format;

        Session(Looper looper, Object eventDispatcher, TrackFormat format) {
            this.looper = looper;
            this.eventDispatcher = eventDispatcher;
            this.format = format;
        }
    }

    /** Number of outstanding prepare calls; 0 means released. */
    public int prepareCount;
    public Looper playbackLooper;
    public final Set<SessionReference> references = new LinkedHashSet<>();
    public final List<Session> sessions = new ArrayList<>();

    public Session acquire(Looper looper, Object eventDispatcher, TrackFormat format, boolean reportAcquire) {
        if (prepareCount == 0) {
            throw new IllegalStateException("Session manager is not prepared");
        }
        Session session = new Session(looper, eventDispatcher, format);
        sessions.add(session);
        return session;
    }
}
