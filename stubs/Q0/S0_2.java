// Stand-in for an obfuscated ExoPlayer-internal timeline period: its uid (k) and window index (l).
package Q0;

public final class S0_2 {
    public Object k;
    public int l;
}
