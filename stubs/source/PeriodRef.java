// Stand-in for a library-internal media period id as seen by analytics, named by TaskRunnable.
package source;

public final class PeriodRef extends PeriodKey {

    public PeriodRef(Object uid) {
        super(uid);
    }

    public PeriodRef(Object uid, int adGroupIndex, int adIndexInAdGroup) {
        super(uid, adGroupIndex, adIndexInAdGroup);
    }
}
