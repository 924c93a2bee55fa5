/*
 * Reacts to focus changes on list items in one of two ways chosen by kind. Kind 0 zooms a
 * ZoomViewHolder's view while it is focused and, when focus lands on a different row, posts a
 * PositionTask with the new adapter position. Any other kind highlights a MovieCardViewHolder's
 * view. On focus it also has PeliSeriesNetflixActivity show that card's movie and report that a
 * card got focus.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import tasks.PositionTask;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    public final RecyclerView.ViewHolder holder;
    public final Object data;
    public final int kind;

    public FocusScaleListener(RecyclerView.ViewHolder holder, Object data, int type) {
        this.kind = type;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0: {
                ZoomViewHolder zoomHolder = (ZoomViewHolder) holder;
                if (hasFocus) {
                    // Grows the item by 8% over 120 ms; the else branch animates back to 1, so
                    // each loss of focus undoes the zoom.
                    v.animate().scaleX(1.08f).scaleY(1.08f).setDuration(120).start();

                    // Report the position only when focus moved to another item
                    int pos = zoomHolder.getBindingAdapterPosition();
                    if (pos != zoomHolder.lastPosition) {
                        zoomHolder.lastPosition = pos;
                        // Posting runs the task after the current focus change finishes; data must
                        // be a ChannelCallback.
                        v.post(new PositionTask(pos, 3, (ChannelCallback) data));
                    }
                } else {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(120).start();
                }
                return;
            }

            default: {
                MovieCardViewHolder cardHolder = (MovieCardViewHolder) holder;
                // Transparent when unfocused, so the highlight moves with focus across recycled
                // cards.
                v.setBackgroundResource(
                        hasFocus ? R.drawable.activity_home_button_bg : android.R.color.transparent
                );
                if (hasFocus) {
                    int pos = cardHolder.getBindingAdapterPosition();
                    MovieCardAdapter adapter = cardHolder.adapter;

                    // -1 means the holder has no binding position; details are skipped, but the
                    // focus callback below still runs.
                    if (pos != -1) {
                        PeliSeriesNetflixActivity.showMovieDetails(adapter.activity, (MovieItem) adapter.movies.get(pos));
                    }
                    // For this kind, data must be a View.
                    PeliSeriesNetflixActivity.onCardFocused(adapter.activity, (View) data);
                }
                return;
            }
        }
    }
}
