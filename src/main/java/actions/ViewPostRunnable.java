/*
 * Deferred UI action: run checks kind, and for 23 casts target to SelectionActivity, so any other
 * kind does nothing and a target of another type throws.
 */
package actions;

import com.example.myapplication.SelectionActivity;

/**
 * Kind 23 gives the selection screen's movie option the first focus.
 */
public final class ViewPostRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ViewPostRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 23) {
            ((SelectionActivity) target).movieOption.requestFocus();
        }
    }
}
