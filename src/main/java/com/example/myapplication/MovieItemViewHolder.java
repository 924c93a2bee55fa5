/*
 * Holds the image and name views for MixedAdapter's style 1 rows and sends clicks to
 * ClickDispatcher kind 11 with this holder.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.player.ui.ClickDispatcher;

public final class MovieItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;
    public final TextView label;
    public final MixedAdapter adapter;

    public MovieItemViewHolder(MixedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Non-focusable but clickable: the row answers taps and clicks, but D-pad focus skips it.
        itemView.setFocusable(false);
        itemView.setClickable(true);

        image = itemView.findViewById(R.id.imgPeli);
        // May be null; MixedAdapter checks it before setting the name.
        label = itemView.findViewById(R.id.movieName);

        itemView.setOnClickListener(new ClickDispatcher(this, 11));
    }
}
