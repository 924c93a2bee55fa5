// Stand-in for an obfuscated Material text-field end-icon delegate (dropdown menu): l is the
// field's focus, m whether the dropdown was opened by touch.
package r2;

public class j_2 {
    public boolean l;
    public boolean m;
    public boolean dropdownShown;
    public int refreshCount;

    /** Toggles the dropdown. */
    public void u() {
        t(!dropdownShown);
    }

    public void q() {
        refreshCount++;
    }

    public void t(boolean shown) {
        dropdownShown = shown;
    }
}
