/*
 * Passes each completed Play services task, whatever its outcome, to SeriesVertical's remote
 * config handler for the captured screen.
 */
package com.example.myapplication;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SeriesVerticalCompleteListener implements OnCompleteListener, PagerClickListener {
    public final SeriesVertical seriesVertical;

    public SeriesVerticalCompleteListener(SeriesVertical seriesVertical) {
        this.seriesVertical = seriesVertical;
    }

    @Override
    public final void onComplete(Task task) { SeriesVertical.onRemoteConfigFetched(this.seriesVertical, task); }
}
