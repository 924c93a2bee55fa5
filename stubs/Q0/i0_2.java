// Stand-in for the library-internal media item type passed to PlayerViewListener's callbacks, which
// ignore it.
package Q0;

public final class i0_2 {
}
