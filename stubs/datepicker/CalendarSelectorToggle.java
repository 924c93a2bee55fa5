// Stand-in for a Material date-picker internal; toggleVisibleSelector() toggles between day
// and year selection.
package datepicker;

public class CalendarSelectorToggle {
    public boolean yearSelection;

    public void toggleVisibleSelector() {
        yearSelection = !yearSelection;
    }
}
