/*
 * Click listener that forwards its adapter, the position captured at construction and the clicked
 * view to SeriesEpisodeAdapter.dispatchEpisodeClick.
 */
package app.player.ui;

import android.view.View;

import com.example.myapplication.SeriesEpisodeAdapter;

/**
 * Kind 1 hands a click on an episode row, with the position bound at the time, to its adapter.
 */
public final class EpisodeClickListener implements View.OnClickListener {
    public final SeriesEpisodeAdapter adapter;
    public final int position;
    public final int kind;

    public EpisodeClickListener(SeriesEpisodeAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // kind is not consulted, so every click is dispatched, and the position is the one fixed
        // when the listener was made, not re-read from the holder.
        SeriesEpisodeAdapter.dispatchEpisodeClick(adapter, position, view);
    }
}
