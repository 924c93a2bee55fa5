/*
 * Runnable dispatched by kind: only kind 8 acts, and it hands this same instance to
 * SeriesVertical.slideRecommended for rescheduling; other kinds do nothing.
 */
package runnables;

import com.example.myapplication.SeriesVertical;

/**
 * Kind 8 advances the recommended pager of SeriesVertical and schedules itself again.
 */
public final class AutoSlideRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AutoSlideRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            SeriesVertical.slideRecommended((SeriesVertical) target, this);
        }
    }
}
