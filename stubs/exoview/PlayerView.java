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
    public Player player;
    public SubtitleView subtitleView;
    /** Rotation of the texture view's content, in degrees. */
    public int textureViewRotation;
    /** Whether a showing controller restarts its hide timeout on player events. */
    public boolean resetTimeoutOnEvents;
    public ControllerTimeout controllerTimeout;
    /** Shutter covering the video until the first frame. */
    public View shutterView;

    public PlayerView(Context context) {
        super(context);
    }

    /** Rotates the texture view's content around its centre, scaled back to the view's bounds. */
    public static void applyTextureViewRotation(TextureView textureView, int rotation) {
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
    public void updateForCurrentTracks(boolean isNewPlayer) {
        if (shutterView != null && (isNewPlayer || !hasTracks())) {
            shutterView.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the controller when hidden and hides it when shown. */
    public void toggleControllerVisibility() {
        if (controllerTimeout == null || player == null) {
            return;
        }
        if (isControllerVisible()) {
            controllerTimeout.controller.setVisibility(View.GONE);
        } else {
            maybeShowController(true);
        }
    }

    /** Keeps the screen on while the player has something to play. */
    public void updateKeepScreenOn() {
        setKeepScreenOn(player != null && !player.getCurrentTimeline().isEmpty());
    }

    /** Whether the controller is showing. */
    public boolean isControllerVisible() {
        return controllerTimeout != null
                && controllerTimeout.controller.getVisibility() == View.VISIBLE;
    }

    /** Shows the controller when forced, or when the player has nothing to play. */
    public void maybeShowController(boolean isForced) {
        if (controllerTimeout == null || player == null) {
            return;
        }
        boolean idle = player.getCurrentTimeline().isEmpty();
        if (isForced || idle) {
            controllerTimeout.resetTimeout();
        }
    }

    /** Drops stale subtitles once the player has no tracks. */
    public void updateSubtitles() {
        if (subtitleView != null && !hasTracks()) {
            subtitleView.setCues(Collections.emptyList());
        }
    }

    /** Lays the view out again for a new video size. */
    public void updateAspectRatio() {
        requestLayout();
    }

    private boolean hasTracks() {
        return player != null && !player.getCurrentTracks().isEmpty();
    }
}
