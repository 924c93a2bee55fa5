// Stand-in for the library-internal player implementation named by the player-UI listeners. It
// holds a timeline, the current tracks, the current period and the track-selection parameters.
package Q0;

public class I_2 extends d_2 {
    private final U0_2 timeline;
    private final W0_2 tracks;
    private final int periodIndex;
    private final S0_2 scratch = new S0_2();
    private O1.j_2 parameters;

    public I_2(U0_2 timeline, W0_2 tracks, int periodIndex, O1.j_2 parameters, int... availableCommands) {
        super(availableCommands);
        this.timeline = timeline;
        this.tracks = tracks;
        this.periodIndex = periodIndex;
        this.parameters = parameters;
    }

    /** Current track-selection parameters. */
    public O1.j_2 L() {
        return parameters;
    }

    /** Replaces the track-selection parameters. */
    public void c0(O1.j_2 newParameters) {
        if (newParameters == null) {
            throw new NullPointerException("parameters");
        }
        parameters = newParameters;
    }

    /** Current timeline. */
    public U0_2 E() {
        return timeline;
    }

    /** Current tracks. */
    public W0_2 F() {
        return tracks;
    }

    /** Index of the current window: the window of the current period, or 0 with an empty timeline. */
    public int A() {
        return timeline.p() ? 0 : timeline.f(periodIndex, scratch, false).l;
    }

    /** Index of the current period. */
    public int B() {
        return periodIndex;
    }
}
