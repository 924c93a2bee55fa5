// Stand-in for the library-internal playback parameters type passed to PlayerViewListener's callbacks, which
// ignore it.
package Q0;

public final class C0_2 {
}
