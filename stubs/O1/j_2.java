// Stand-in for obfuscated ExoPlayer-internal track-selection parameters, built from O1.i_2: the
// track types with selection overrides, the disabled track types and the ignored text selection
// flags (u).
package O1;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class j_2 {
    public final Set<Integer> overriddenTypes;
    public final Set<Integer> disabledTypes;
    public final int u;

    public j_2(Collection<Integer> overriddenTypes, Collection<Integer> disabledTypes, int u) {
        this.overriddenTypes = Collections.unmodifiableSet(new HashSet<>(overriddenTypes));
        this.disabledTypes = Collections.unmodifiableSet(new HashSet<>(disabledTypes));
        this.u = u;
    }

    public j_2(i_2 builder) {
        this(builder.overriddenTypes, builder.disabledTypes, builder.u);
    }
}
