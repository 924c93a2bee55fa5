// Stand-in for the library-internal playback position type passed to PlayerViewListener's callbacks, which
// ignore it.
package Q0;

public final class G0_2 {
}
