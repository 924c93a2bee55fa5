// Stand-in for obfuscated ExoPlayer-internal track-selection parameters, built from O1.i_2.
package O1;

public final class j_2 {
    public final int maxVideoBitrateMode;
    public final int audioMode;
    public final int u;

    public j_2(i_2 builder) {
        this.maxVideoBitrateMode = builder.videoMode;
        this.audioMode = builder.audioMode;
        this.u = builder.u;
    }
}
