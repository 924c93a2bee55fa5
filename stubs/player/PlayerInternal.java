// Stand-in for a library-internal playback-thread object named by TaskRunnable; TaskRunnable only
// casts to it.
package player;

public final class PlayerInternal {
}
