// Stand-in for an obfuscated ExoPlayer-internal player implementation: it keeps track-selection
// parameters, a timeline, the current tracks and the current period and window indexes.
package Q0;

public class I_2 extends d_2 {
    public O1.j_2 parameters = new O1.j_2(new O1.i_2(null));
    public U0_2 timeline = new U0_2();
    public W0_2 tracks = new W0_2();
    public int currentPeriodIndex;
    public int currentWindowIndex;

    /** Current track-selection parameters. */
    public O1.j_2 L() {
        return parameters;
    }

    /** Replaces the track-selection parameters. */
    public void c0(O1.j_2 newParameters) {
        parameters = newParameters;
    }

    public U0_2 E() {
        return timeline;
    }

    public W0_2 F() {
        return tracks;
    }

    /** Index of the current window. */
    public int A() {
        return currentWindowIndex;
    }

    /** Index of the current period. */
    public int B() {
        return currentPeriodIndex;
    }
}
