// Stand-in for an obfuscated Material text-field end-icon delegate (password toggle) on field f.
package r2;

import android.widget.EditText;

public class t_2 {
    public EditText f;
    public int refreshCount;

    /** Refreshes the icon state. */
    public void q() {
        refreshCount++;
    }
}
