// Stand-in for the library-internal player event set type passed to PlayerViewListener's callbacks, which
// ignore it.
package Q0;

public final class E0 {
}
