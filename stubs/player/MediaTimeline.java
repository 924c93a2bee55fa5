// Stand-in for a library-internal timeline named by TaskRunnable: an ordered list of periods, each
// with a uid and its offset in the window.
package player;

public class MediaTimeline {

    private final Object[] periodUids;
    private final long[] positionsInWindowUs;

    public MediaTimeline(Object[] periodUids, long[] positionsInWindowUs) {
        if (periodUids.length != positionsInWindowUs.length) {
            throw new IllegalArgumentException("One position is needed per period");
        }
        this.periodUids = periodUids.clone();
        this.positionsInWindowUs = positionsInWindowUs.clone();
    }

    public boolean isEmpty() {
        return periodUids.length == 0;
    }

    /** Fills period with the period whose uid is given; throws if the timeline has no such period. */
    public PeriodInfo getPeriodByUid(Object uid, PeriodInfo period) {
        for (int i = 0; i < periodUids.length; i++) {
            if (periodUids[i].equals(uid)) {
                period.uid = uid;
                period.index = i;
                period.positionInWindow = positionsInWindowUs[i];
                return period;
            }
        }
        throw new IllegalArgumentException("No period with uid " + uid);
    }

    Object[] periodUids() {
        return periodUids;
    }

    long[] positionsInWindowUs() {
        return positionsInWindowUs;
    }
}
