// Stand-in for a library-internal snapshot of playback info named by TaskRunnable.
package player;

import source.PeriodKey;

public final class PlaybackState {

    public final MediaTimeline timeline;
    public final PeriodKey periodId;
    /** Content position in the period, in microseconds. */
    public final long contentPosition;
    /** Current position in the period, in microseconds. */
    public final long position;

    public PlaybackState(MediaTimeline timeline, PeriodKey periodId, long contentPosition, long position) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.contentPosition = contentPosition;
        this.position = position;
    }
}
