// Stand-in for an obfuscated Material text-field end-icon delegate (dropdown menu): l is the
// field's focus, m whether the dropdown was toggled since the field last lost focus.
package r2;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class j_2 {
    public boolean l;
    public boolean m;
    private final AutoCompleteTextView field;
    private final View icon;

    public j_2(AutoCompleteTextView field, View icon) {
        this.field = field;
        this.icon = icon;
    }

    /** Opens the dropdown when closed, closes it when open. */
    public void u() {
        if (field.isPopupShowing()) {
            field.dismissDropDown();
            t(false);
        } else {
            field.requestFocus();
            field.showDropDown();
            t(true);
        }
        m = true;
    }

    /** The icon is drawn activated while the field has focus. */
    public void q() {
        icon.setActivated(l);
    }

    /** Marks the icon as checked (dropdown open) or not. */
    public void t(boolean checked) {
        icon.setSelected(checked);
    }
}
