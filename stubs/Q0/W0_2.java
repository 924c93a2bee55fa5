// Stand-in for the library-internal track list named by PlayerViewListener.
package Q0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class W0_2 {
    /** The track groups. */
    public final List<Object> j;

    public W0_2(List<?> groups) {
        j = Collections.unmodifiableList(new ArrayList<Object>(groups));
    }
}
