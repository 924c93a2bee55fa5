/*
 * Moves focus to one row of MiniPlayerSeries's RecyclerView. It retries through the given Handler
 * every 300 ms while that row has no view holder, for example before layout has run. The task
 * stops after a success or once the retries run out.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.os.Handler;
import android.view.View;

public final class SeriesFocusRetry implements Runnable{

    public final MiniPlayerSeries miniPlayer;

    public final int index;
    public final Handler handler;

    /**
     * Kept on the instance because the same object is posted again for each retry.
     */
    public int attempts = 0;

    public SeriesFocusRetry(MiniPlayerSeries miniPlayer, int index, Handler handler) {
        this.miniPlayer = miniPlayer;
        this.index = index;
        this.handler = handler;
    }

    @Override
    public final void run() {

        // The first run plus 10 retries gives at most 11 lookups spanning about 3 seconds; after
        // that the task gives up silently.
        if (attempts >= 10) return;

        RecyclerView.ViewHolder holder = MiniPlayerSeries.getRecyclerView(miniPlayer).findViewHolderForAdapterPosition(index);
        if (holder != null && holder.itemView != null) {
            View v = holder.itemView;
            View current = miniPlayer.getCurrentFocus();
            if (current != null) current.clearFocus();
            // Runs only once a holder exists for index, which ends the retries.
            v.requestFocus();
            return;
        }

        // The row may not be laid out yet; try again shortly
        attempts++;
        handler.postDelayed(this, 300);
    }
}
