/*
 * Deferred focus report: run reaches the floating category adapter through the holder, gets its
 * listener and calls onCategoryClick with the stored position; any kind other than 2 does nothing.
 */
package tasks;

import com.example.myapplication.CategoryViewHolder;
import com.example.myapplication.FloatingCategoryAdapter;

/**
 * Reports a focused position after the focus callback returns. Kind 2 shows the focused category
 * of the player's floating list through the adapter's listener.
 */
public final class PositionRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final Object target;

    public PositionRunnable(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2) {
            CategoryViewHolder holder = (CategoryViewHolder) target;
            FloatingCategoryAdapter.Listener listener = FloatingCategoryAdapter.getListener(holder.adapter);
            // When no listener is registered yet, the report is dropped instead of throwing.
            if (listener != null) {
                listener.onCategoryClick(position);
            }
        }
    }
}
