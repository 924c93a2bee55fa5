// Stand-in for an obfuscated Material text-field end-icon delegate (clear-text icon): the icon
// shows while the field has focus and text.
package r2;

import android.view.View;
import android.widget.EditText;

public class c_2 {
    public EditText i;
    private final View icon;

    public c_2(EditText field, View icon) {
        this.i = field;
        this.icon = icon;
    }

    /** Brings the icon in line with the field's current focus and text. */
    public void q() {
        t(u());
    }

    /** Shows or hides the icon. */
    public void t(boolean visible) {
        icon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Whether the icon should show: the field has focus and is not empty. */
    public boolean u() {
        return i != null && i.hasFocus() && i.getText() != null && i.getText().length() > 0;
    }
}
