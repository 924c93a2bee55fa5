// Stand-in for a Material text-field end-icon delegate (clear-text icon): the icon
// shows while the field has focus and text.
package textfield;

import android.view.View;
import android.widget.EditText;

public class ClearTextEndIconDelegate {
    public EditText editText;
    private final View icon;

    public ClearTextEndIconDelegate(EditText field, View icon) {
        this.editText = field;
        this.icon = icon;
    }

    /** Brings the icon in line with the field's current focus and text. */
    public void refreshIconState() {
        setIconVisible(shouldBeVisible());
    }

    /** Shows or hides the icon. */
    public void setIconVisible(boolean visible) {
        icon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Whether the icon should show: the field has focus and is not empty. */
    public boolean shouldBeVisible() {
        return editText != null && editText.hasFocus() && editText.getText() != null
                && editText.getText().length() > 0;
    }
}
