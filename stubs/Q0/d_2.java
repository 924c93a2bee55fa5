// Stand-in for an obfuscated ExoPlayer-internal base player with a set of available commands.
package Q0;

import java.util.HashSet;
import java.util.Set;

public abstract class d_2 implements H0_2 {
    public final Set<Integer> availableCommands = new HashSet<>();

    @Override
    public boolean b(int command) {
        return availableCommands.contains(command);
    }
}
