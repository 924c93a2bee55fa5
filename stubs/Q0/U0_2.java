// Stand-in for an obfuscated ExoPlayer-internal timeline: a list of periods, each with a uid and
// the index of the window that holds it.
package Q0;

import java.util.ArrayList;
import java.util.List;

public class U0_2 {
    public final List<Object> uids = new ArrayList<>();
    public final List<Integer> windowIndexes = new ArrayList<>();

    /** Whether the timeline has no periods. */
    public boolean p() {
        return uids.isEmpty();
    }

    /** Index of the period with this uid, or -1. */
    public int b(Object uid) {
        return uids.indexOf(uid);
    }

    /** Fills period with the period at index; the uid only when setIds is true. */
    public S0_2 f(int index, S0_2 period, boolean setIds) {
        period.k = setIds ? uids.get(index) : null;
        period.l = windowIndexes.get(index);
        return period;
    }
}
