// Stand-in for a Material text-field end-icon delegate (dropdown menu): editTextHasFocus is the
// field's focus, dropdownToggled whether the dropdown was toggled since the field last lost
// focus.
package textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class DropdownMenuEndIconDelegate {
    public boolean editTextHasFocus;
    public boolean dropdownToggled;
    private final AutoCompleteTextView field;
    private final View icon;

    public DropdownMenuEndIconDelegate(AutoCompleteTextView field, View icon) {
        this.field = field;
        this.icon = icon;
    }

    /** Opens the dropdown when closed, closes it when open. */
    public void showHideDropdown() {
        if (field.isPopupShowing()) {
            field.dismissDropDown();
            setEndIconChecked(false);
        } else {
            field.requestFocus();
            field.showDropDown();
            setEndIconChecked(true);
        }
        dropdownToggled = true;
    }

    /** The icon is drawn activated while the field has focus. */
    public void refreshIconState() {
        icon.setActivated(editTextHasFocus);
    }

    /** Marks the icon as checked (dropdown open) or not. */
    public void setEndIconChecked(boolean checked) {
        icon.setSelected(checked);
    }
}
