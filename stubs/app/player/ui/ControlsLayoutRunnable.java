// Stand-in for an ExoPlayer-internal runnable posted after a controls layout change: kind 1
// applies the compact or full layout, kind 2 re-lays out the footer.
package app.player.ui;

import android.view.View;

public final class ControlsLayoutRunnable implements Runnable {
    public final ControlsOverlay controls;
    public final int kind;

    public ControlsLayoutRunnable(ControlsOverlay controls, int kind) {
        this.controls = controls;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // Compact mode hides the title and footer; the full layout shows them.
            int visibility = controls.compactMode ? View.GONE : View.VISIBLE;
            if (controls.title != null) controls.title.setVisibility(visibility);
            if (controls.footer != null) controls.footer.setVisibility(visibility);
        } else if (controls.footer != null) {
            controls.footer.requestLayout();
        }
    }
}
