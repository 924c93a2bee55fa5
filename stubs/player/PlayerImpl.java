// Stand-in for a library-internal player implementation named by TaskRunnable. It keeps the state
// TaskRunnable reads and writes and records what it is handed.
package player;

import analytics.AnalyticsHub;
import android.view.Surface;
import video.FrameSize;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerImpl {

    /** Receives player events by number. */
    public interface EventListener {
        void onEvent(int eventType, Object event);
    }

    /** The registered listeners; sendEvent hands an event to each of them in order. */
    public static final class Listeners {
        private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

        public void add(EventListener listener) {
            listeners.add(listener);
        }

        public void sendEvent(int eventType, Object event) {
            for (EventListener listener : listeners) {
                listener.onEvent(eventType, event);
            }
        }
    }

    /** The arguments of one updatePlaybackInfo call. */
    public static final class Update {
        public final PlaybackState state;
        public final int timelineChangeReason;
        public final int playWhenReadyChangeReason;
        public final boolean positionDiscontinuity;
        public final int discontinuityReason;
        public final long discontinuityPositionUs;
        public final int oldMaskingWindowIndex;
        public final boolean repeatCurrentItem;

        Update(PlaybackState state, int timelineChangeReason, int playWhenReadyChangeReason,
                boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs,
                int oldMaskingWindowIndex, boolean repeatCurrentItem) {
            this.state = state;
            this.timelineChangeReason = timelineChangeReason;
            this.playWhenReadyChangeReason = playWhenReadyChangeReason;
            this.positionDiscontinuity = positionDiscontinuity;
            this.discontinuityReason = discontinuityReason;
            this.discontinuityPositionUs = discontinuityPositionUs;
            this.oldMaskingWindowIndex = oldMaskingWindowIndex;
            this.repeatCurrentItem = repeatCurrentItem;
        }
    }

    public final AnalyticsHub analytics;
    public final Listeners listeners = new Listeners();
    public final List<SourceHolder> sourceHolders = new ArrayList<>();
    public final PeriodInfo period = new PeriodInfo();
    public final List<Update> updates = new ArrayList<>();

    public PlaybackState playbackState;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public FrameSize frameSize;
    public Surface videoOutput;

    public PlayerImpl(AnalyticsHub analytics, PlaybackState playbackState) {
        this.analytics = analytics;
        this.playbackState = playbackState;
    }

    /** Makes state the current playback info and records the call. */
    public void updatePlaybackInfo(PlaybackState state, int timelineChangeReason, int playWhenReadyChangeReason,
            boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs,
            int oldMaskingWindowIndex, boolean repeatCurrentItem) {
        playbackState = state;
        updates.add(new Update(state, timelineChangeReason, playWhenReadyChangeReason, positionDiscontinuity,
                discontinuityReason, discontinuityPositionUs, oldMaskingWindowIndex, repeatCurrentItem));
    }

    public void setVideoOutput(Surface surface) {
        videoOutput = surface;
    }
}
