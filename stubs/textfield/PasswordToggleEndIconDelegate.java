// Stand-in for a Material text-field end-icon delegate (password toggle) on editText.
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public class PasswordToggleEndIconDelegate {
    public EditText editText;
    private final View icon;

    public PasswordToggleEndIconDelegate(EditText field, View icon) {
        this.editText = field;
        this.icon = icon;
    }

    /** The icon is drawn activated while the password is shown in clear. */
    public void refreshIconState() {
        icon.setActivated(editText != null
                && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
