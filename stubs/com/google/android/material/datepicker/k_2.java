// Stand-in for an obfuscated Material date-picker internal; g() toggles between day and year
// selection.
package com.google.android.material.datepicker;

public class k_2 {
    public boolean yearSelection;

    public void g() {
        yearSelection = !yearSelection;
    }
}
