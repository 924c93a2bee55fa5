/*
 * Holds an image and a name view for MovieListAdapter and sends the row's focus changes to
 * FocusChangeHandler kind 2 and clicks to ClickDispatcher kind 9, each given this holder.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.player.ui.ClickDispatcher;

public final class MovieAdapterViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;
    public final TextView label;
    public final MovieListAdapter adapter;

    public MovieAdapterViewHolder(MovieListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        image = itemView.findViewById(R.id.imgPeli);
        // findViewById returns null if the inflated layout has no movieName view.
        label = itemView.findViewById(R.id.movieName);

        itemView.setOnFocusChangeListener(new FocusChangeHandler(this, 2));

        itemView.setOnClickListener(new ClickDispatcher(this, 9));
    }
}
