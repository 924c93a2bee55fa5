// Stand-in for the library-internal side of a player view that PlayerViewListener drives (the
// app's screens use the real ExoPlayer PlayerView): player, subtitles, shutter and controller.
package exoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import app.player.ui.ControllerTimeout;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.Collections;

public class PlayerView extends FrameLayout {
    /** Default time in ms before the controller hides itself. */
    public static final int I = 5000;

    public Player v;
    public SubtitleView p;
    /** Rotation of the texture view's content, in degrees. */
    public int H;
    /** Whether a showing controller restarts its hide timeout on player events. */
    public boolean F;
    public ControllerTimeout s;
    /** Shutter covering the video until the first frame. */
    public View l;

    public PlayerView(Context context) {
        super(context);
    }

    /** Rotates the texture view's content around its centre, scaled back to the view's bounds. */
    public static void a(TextureView textureView, int rotation) {
        Matrix matrix = new Matrix();
        float width = textureView.getWidth();
        float height = textureView.getHeight();
        if (rotation != 0 && width != 0 && height != 0) {
            float pivotX = width / 2;
            float pivotY = height / 2;
            matrix.postRotate(rotation, pivotX, pivotY);
            RectF rotated = new RectF();
            matrix.mapRect(rotated, new RectF(0, 0, width, height));
            matrix.postScale(width / rotated.width(), height / rotated.height(), pivotX, pivotY);
        }
        textureView.setTransform(matrix);
    }

    /** Closes the shutter for a new player or when the player has no tracks. */
    public void l(boolean isNewPlayer) {
        if (l != null && (isNewPlayer || !hasTracks())) {
            l.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the controller when hidden and hides it when shown. */
    public void g() {
        if (s == null || v == null) {
            return;
        }
        if (b()) {
            s.controller.setVisibility(View.GONE);
        } else {
            c(true);
        }
    }

    /** Keeps the screen on while the player has something to play. */
    public void i() {
        setKeepScreenOn(v != null && !v.getCurrentTimeline().isEmpty());
    }

    /** Whether the controller is showing. */
    public boolean b() {
        return s != null && s.controller.getVisibility() == View.VISIBLE;
    }

    /** Shows the controller when forced, or when the player has nothing to play. */
    public void c(boolean isForced) {
        if (s == null || v == null) {
            return;
        }
        boolean idle = v.getCurrentTimeline().isEmpty();
        if (isForced || idle) {
            s.resetTimeout();
        }
    }

    /** Drops stale subtitles once the player has no tracks. */
    public void k() {
        if (p != null && !hasTracks()) {
            p.setCues(Collections.emptyList());
        }
    }

    /** Lays the view out again for a new video size. */
    public void h() {
        requestLayout();
    }

    private boolean hasTracks() {
        return v != null && !v.getCurrentTracks().isEmpty();
    }
}
