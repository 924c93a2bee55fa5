// Stand-in for a library-internal video output backed by a SurfaceTexture, named by TaskRunnable.
package display;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import player.PlayerComponent;

import java.util.concurrent.CopyOnWriteArrayList;

public final class TextureOutput {

    /** The components whose player gets each new surface. */
    public final CopyOnWriteArrayList<PlayerComponent> components = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
}
