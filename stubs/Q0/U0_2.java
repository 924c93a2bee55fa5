// Stand-in for a library-internal timeline named by PlayerViewListener: a list of periods, each
// with a uid and the index of its window.
package Q0;

public final class U0_2 {
    private final Object[] uids;
    private final int[] windowIndices;

    public U0_2(Object[] uids, int[] windowIndices) {
        if (uids.length != windowIndices.length) {
            throw new IllegalArgumentException("one window index per period");
        }
        this.uids = uids.clone();
        this.windowIndices = windowIndices.clone();
    }

    /** Whether the timeline has no periods. */
    public boolean p() {
        return uids.length == 0;
    }

    /** Index of the period with the given uid, or -1. */
    public int b(Object uid) {
        for (int i = 0; i < uids.length; i++) {
            if (uids[i].equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    /** Fills {@code period} with the period at {@code index}; its uid only when {@code setIds}. */
    public S0_2 f(int index, S0_2 period, boolean setIds) {
        period.k = setIds ? uids[index] : null;
        period.l = windowIndices[index];
        return period;
    }
}
