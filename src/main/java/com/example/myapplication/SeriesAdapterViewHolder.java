/*
 * Holds the horizontal image and name views for SeriesListAdapter and sends the row's focus
 * changes to FocusChangeHandler kind 8 and clicks to ClickDispatcher kind 21, each given this
 * holder.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.player.ui.ClickDispatcher;

public final class SeriesAdapterViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;
    public final TextView label;
    public final SeriesListAdapter adapter;

    public SeriesAdapterViewHolder(SeriesListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Uses imgHorizontal rather than imgPeli, so the row layout must define that id.
        image = itemView.findViewById(R.id.imgHorizontal);
        label = itemView.findViewById(R.id.movieName);

        itemView.setOnFocusChangeListener(
                new FocusChangeHandler(this, 8)
        );

        itemView.setOnClickListener(
                new ClickDispatcher(this, 21)
        );
    }
}
