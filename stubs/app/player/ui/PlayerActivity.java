// Stand-in for an ExoPlayer-internal player-controls settings host (not the app's PlayerActivity):
// a popup of settings options anchored at the settings button.
package app.player.ui;

import android.view.View;
import android.widget.PopupWindow;

public class PlayerActivity {
    /** Rows of the settings list: labels and their current values. */
    public static final class Settings {
        public final Object labels;
        public final Object values;

        public Settings(String[] labels, String[] values) {
            this.labels = labels;
            this.values = values;
        }
    }

    public Q0.H0_2 player;
    public Settings settings;
    public final PopupWindow popup;
    public final View root;
    public View anchorView;
    public View firstOption;
    public View secondOption;
    public int offset;

    public PlayerActivity(View root, PopupWindow popup) {
        this.root = root;
        this.popup = popup;
    }

    /** Shows the given option view in the popup, right-aligned above the anchor. */
    public void showOption(View option, View anchor) {
        popup.setContentView(option);
        updatePosition();
        popup.showAsDropDown(anchor, getWidth() - popup.getWidth() - offset, -popup.getHeight() - offset);
    }

    /** Sizes the popup to its content, at most the host's width. */
    public void updatePosition() {
        View content = popup.getContentView();
        if (content == null) return;
        content.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popup.setWidth(content.getMeasuredWidth());
        popup.setHeight(content.getMeasuredHeight());
    }

    public android.content.res.Resources getResources() {
        return root.getResources();
    }

    public int getWidth() {
        return root.getWidth();
    }

    public static void dismissPopup(PlayerActivity host) {
        host.popup.dismiss();
    }
}
