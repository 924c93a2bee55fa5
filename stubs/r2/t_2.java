// Stand-in for an obfuscated Material text-field end-icon delegate (password toggle) on field f.
package r2;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public class t_2 {
    public EditText f;
    private final View icon;

    public t_2(EditText field, View icon) {
        this.f = field;
        this.icon = icon;
    }

    /** The icon is drawn activated while the password is shown in clear. */
    public void q() {
        icon.setActivated(f != null && !(f.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
