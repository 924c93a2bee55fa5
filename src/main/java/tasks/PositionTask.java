/*
 * Deferred category selection: for kind 3, run takes the activity field of the ItemSelectListener
 * target, casts it to PeliSeries and calls selectCategory with the stored position; other kinds do
 * nothing.
 */
package tasks;

import app.playback.ItemSelectListener;
import com.example.myapplication.PeliSeries;

/**
 * Reports a focused position after the focus callback returns. Kind 3 selects that category in
 * the PeliSeries screen carried by the callback.
 */
public final class PositionTask implements Runnable {
    public final int position;
    public final int kind;
    public final Object target;

    public PositionTask(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 3) {
            PeliSeries.selectCategory((PeliSeries) ((ItemSelectListener) target).activity, position);
        }
    }
}
