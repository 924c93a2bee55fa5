// Stand-in for an ExoPlayer-internal player-controls settings host and its
// popup of settings options shown above the settings button.
package app.player.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.Player;

public class SettingsHost {
    /** The settings list: the current value shown on each row. */
    public static final class Settings {
        public final String[] values;

        public Settings(String[] values) {
            this.values = values;
        }
    }

    public Player player;
    public Settings settings;
    public final PopupWindow popup;
    /** The controls view hosting the popup. */
    private final View root;
    public View anchorView;
    public View firstOption;
    public View secondOption;
    public int offset;

    public SettingsHost(View root, PopupWindow popup) {
        this.root = root;
        this.popup = popup;
    }

    /** Shows the given option view in the popup, right-aligned above the anchor. */
    public void showOption(View option, View anchor) {
        popup.dismiss();
        popup.setContentView(option);
        updatePosition();
        popup.showAsDropDown(anchor, getWidth() - popup.getWidth() - offset, -popup.getHeight() - offset);
    }

    /** Sizes the popup to its content, at most the host's width less the offsets. */
    public void updatePosition() {
        View content = popup.getContentView();
        if (content == null) {
            return;
        }
        int maxWidth = Math.max(0, getWidth() - offset * 2);
        content.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popup.setWidth(content.getMeasuredWidth());
        popup.setHeight(content.getMeasuredHeight());
    }

    public Resources getResources() {
        return root.getResources();
    }

    public int getWidth() {
        return root.getWidth();
    }

    public static void dismissPopup(SettingsHost host) {
        if (host.popup.isShowing()) {
            host.popup.dismiss();
        }
    }
}
