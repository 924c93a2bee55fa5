// Stand-in for an obfuscated ExoPlayer-internal group of subtitle cues (j).
package E1;

import com.google.android.exoplayer2.text.Cue;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public final List<Cue> j = new ArrayList<>();
}
