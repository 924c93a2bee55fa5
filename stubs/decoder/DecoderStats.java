// Stand-in for a library-internal decoder counters object named by TaskRunnable; TaskRunnable only
// synchronizes on it and passes it on.
package decoder;

public final class DecoderStats {
}
