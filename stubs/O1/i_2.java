// Stand-in for the obfuscated builder of O1.j_2: it starts from a copy of existing parameters.
package O1;

public final class i_2 {
    public int videoMode;
    public int audioMode;
    public int u;

    public i_2(j_2 from) {
        if (from != null) {
            videoMode = from.maxVideoBitrateMode;
            audioMode = from.audioMode;
            u = from.u;
        }
    }

    public i_2 a(int mode) {
        videoMode = mode;
        return this;
    }

    public i_2 e(int mode) {
        audioMode = mode;
        return this;
    }
}
