// Stand-in for the library-internal metadata type passed to PlayerViewListener's callbacks, which
// ignore it.
package Q0;

public final class D0_2 {
}
