// Stand-in for an obfuscated ExoPlayer-internal set of current track groups (j).
package Q0;

import java.util.ArrayList;
import java.util.List;

public final class W0_2 {
    public final List<Object> j = new ArrayList<>();
}
