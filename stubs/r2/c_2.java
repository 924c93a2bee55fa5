// Stand-in for an obfuscated Material text-field end-icon delegate (clear-text icon): it shows the
// icon while the field has focus and text.
package r2;

import android.widget.EditText;

public class c_2 {
    public EditText i;
    public boolean iconVisible;
    public int refreshCount;

    /** Refreshes the icon state. */
    public void q() {
        refreshCount++;
    }

    public void t(boolean visible) {
        iconVisible = visible;
    }

    /** Whether the icon should show: the field has focus and is not empty. */
    public boolean u() {
        return i != null && i.hasFocus() && i.getText() != null && i.getText().length() > 0;
    }
}
