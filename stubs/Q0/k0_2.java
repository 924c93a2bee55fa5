// Stand-in for the library-internal media metadata type passed to PlayerViewListener's callbacks, which
// ignore it.
package Q0;

public final class k0_2 {
}
