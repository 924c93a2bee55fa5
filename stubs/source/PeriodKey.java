// Stand-in for a library-internal media period id named by TaskRunnable: a period uid plus the ad
// position (-1 when the period is not an ad).
package source;

import java.util.Objects;

public class PeriodKey {

    public final Object uid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;

    public PeriodKey(Object uid) {
        this(uid, -1, -1);
    }

    public PeriodKey(Object uid, int adGroupIndex, int adIndexInAdGroup) {
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeriodKey)) {
            return false;
        }
        PeriodKey key = (PeriodKey) other;
        return uid.equals(key.uid) && adGroupIndex == key.adGroupIndex && adIndexInAdGroup == key.adIndexInAdGroup;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, adGroupIndex, adIndexInAdGroup);
    }
}
