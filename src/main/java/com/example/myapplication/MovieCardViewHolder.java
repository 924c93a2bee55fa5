/*
 * Wraps one movie card view and hides its title so that only the poster shows. It also wires
 * focus, key and click listeners, each of which receives this holder.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.player.ui.ClickDispatcher;

public final class MovieCardViewHolder extends RecyclerView.ViewHolder {
    public final MovieCardAdapter adapter;
    /**
     * Null when the layout has no ivCardPoster view; the adapter loads each poster into it.
     */
    public final ImageView posterView;

    public MovieCardViewHolder(MovieCardAdapter movieCardAdapter, View view) {
        super(view);
        this.adapter = movieCardAdapter;

        this.posterView = view.findViewById(R.id.ivCardPoster);
        TextView tvCardTitle = view.findViewById(R.id.tvCardTitle);
        if (tvCardTitle != null) {
            // The card shows only the poster and the title takes no space.
            tvCardTitle.setVisibility(View.GONE);
        }

        // The numeric codes 1, 4 and 13 choose a behavior inside each listener class.
        FocusScaleListener focusScaleListener = new FocusScaleListener(this, view, 1);
        view.setOnFocusChangeListener(focusScaleListener);

        KeyEventListener keyEventListener = new KeyEventListener(this, 4);
        view.setOnKeyListener(keyEventListener);

        ClickDispatcher clickDispatcher = new ClickDispatcher(this, 13);
        view.setOnClickListener(clickDispatcher);
    }
}
