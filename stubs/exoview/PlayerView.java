// Stand-in for the ExoPlayer-internal side of a player view that PlayerViewListener drives (the
// app's screens use the real com.google.android.exoplayer2.ui.PlayerView): it keeps the player,
// subtitles, overlay, buffering and controller state.
package exoview;

import android.graphics.Matrix;
import android.view.TextureView;
import android.view.View;

import app.player.ui.ControllerTimeout;
import com.google.android.exoplayer2.ui.SubtitleView;

public class PlayerView {
    /** Class marker read by the listener. */
    public static final int I = 0;

    public Q0.H0_2 v;
    public SubtitleView p;
    /** Rotation of the texture view's content, in degrees. */
    public int H;
    /** Whether the controller hides itself on a timeout. */
    public boolean F;
    public ControllerTimeout s;
    /** Overlay shown until the first frame. */
    public View l;
    public boolean useController = true;
    public boolean controllerShown;
    public boolean buffering;
    public boolean artworkShown;
    public String errorMessage;
    public float aspectRatio;

    /** Rotates the texture view's content around its centre. */
    public static void a(TextureView textureView, int rotation) {
        Matrix matrix = new Matrix();
        float width = textureView.getWidth();
        float height = textureView.getHeight();
        if (rotation != 0 && width != 0 && height != 0) {
            matrix.postRotate(rotation, width / 2, height / 2);
        }
        textureView.setTransform(matrix);
    }

    /** Shows the artwork unless there are tracks to show, or when forced. */
    public void l(boolean force) {
        artworkShown = force || v == null;
    }

    /** Toggles the controller. */
    public void g() {
        if (b()) {
            controllerShown = !controllerShown;
        }
    }

    /** Updates the buffering indicator from the player. */
    public void i() {
        buffering = v != null && v.b(1) && !controllerShown;
    }

    /** Whether the controller is in use. */
    public boolean b() {
        return useController && v != null;
    }

    /** Shows the controller unless it is disabled. */
    public void c(boolean always) {
        if (b()) {
            controllerShown = always || v.b(2) || controllerShown || !F;
        }
    }

    /** Clears the error message once the player has none. */
    public void k() {
        errorMessage = null;
    }

    /** Recomputes the aspect ratio from the current rotation. */
    public void h() {
        aspectRatio = (H == 90 || H == 270) ? 9f / 16f : 16f / 9f;
    }
}
