// Stand-in for a library-internal timeline period named by PlayerViewListener.
package Q0;

public final class S0_2 {
    /** Uid of the period, set only when a lookup asks for ids. */
    public Object k;
    /** Index of the window holding the period. */
    public int l;
}
