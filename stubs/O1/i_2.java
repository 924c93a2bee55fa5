// Stand-in for the obfuscated builder of O1.j_2: it starts from a copy of existing parameters.
package O1;

import java.util.HashSet;
import java.util.Set;

public final class i_2 {
    final Set<Integer> overriddenTypes;
    final Set<Integer> disabledTypes;
    /** Text selection flags to ignore. */
    public int u;

    public i_2(j_2 from) {
        overriddenTypes = new HashSet<>(from.overriddenTypes);
        disabledTypes = new HashSet<>(from.disabledTypes);
        u = from.u;
    }

    /** Drops the selection overrides for a track type. */
    public i_2 a(int trackType) {
        overriddenTypes.remove(trackType);
        return this;
    }

    /** Enables a track type again. */
    public i_2 e(int trackType) {
        disabledTypes.remove(trackType);
        return this;
    }
}
