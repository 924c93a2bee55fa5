// Stand-in for an ExoPlayer-internal controls layout manager: it animates the overflow panel in
// and out and switches to a compact layout when the panels no longer fit.
package app.player.ui;

import android.animation.Animator;
import android.view.View;

public class ControlsOverlay {
    public final View root;
    public final View anchor;
    public final View header;
    public final View title;
    public final View footer;
    public final Animator showAnimator;
    public final Animator hideAnimator;
    public boolean compactMode;

    public ControlsOverlay(View root, View anchor, View header, View title, View footer,
                           Animator showAnimator, Animator hideAnimator) {
        this.root = root;
        this.anchor = anchor;
        this.header = header;
        this.title = title;
        this.footer = footer;
        this.showAnimator = showAnimator;
        this.hideAnimator = hideAnimator;
    }

    /** Stops any running animation before another starts. */
    public void reset() {
        showAnimator.cancel();
        hideAnimator.cancel();
    }

    /** Width a view takes, 0 for none. */
    public static int measureSize(View view) {
        return view == null ? 0 : view.getWidth();
    }
}
