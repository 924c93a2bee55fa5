// Stand-in for the library-internal base player named by ClickDispatcher: it answers whether a
// player command is available.
package Q0;

import java.util.BitSet;

public abstract class d_2 implements H0_2 {
    private final BitSet commands = new BitSet();

    protected d_2(int... availableCommands) {
        for (int command : availableCommands) {
            commands.set(command);
        }
    }

    /** Whether the given command is available on this player. */
    public boolean b(int command) {
        return command >= 0 && commands.get(command);
    }
}
