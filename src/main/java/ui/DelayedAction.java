/*
 * Runnable that keeps the recommended pager of PeliSeriesVertical sliding by re-posting itself.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.PeliSeriesVertical;

/**
 * Kind 7 moves the recommended pager of PeliSeriesVertical one page on, back to the first page
 * after the last, and runs again 2000 ms later.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 7) return;
        PeliSeriesVertical activity = (PeliSeriesVertical) target;
        RecyclerView.Adapter adapter = activity.pager.getAdapter();
        // Returning here is the only way the loop ends: once the activity is finishing or the
        // pager has no pages, nothing is posted again.
        if (activity.isFinishing() || adapter == null || adapter.getItemCount() == 0) return;
        // Wraps with modulo: with 5 pages, page 4 moves to (4 + 1) % 5 = 0.
        activity.pager.setCurrentItem((activity.pager.getCurrentItem() + 1) % adapter.getItemCount(), true);
        activity.pager.postDelayed(this, 2000L);
    }
}
