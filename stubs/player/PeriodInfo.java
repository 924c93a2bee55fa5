// Stand-in for a library-internal timeline period record named by TaskRunnable; filled in by
// MediaTimeline.getPeriodByUid.
package player;

public final class PeriodInfo {

    public Object uid;
    public int index;
    /** Start of the period relative to the start of its window, in microseconds. */
    public long positionInWindow;
}
