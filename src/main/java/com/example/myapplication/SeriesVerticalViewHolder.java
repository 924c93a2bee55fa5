/*
 * Holds the image and name views for SeriesListAdapterVertical. It sends focus changes to
 * FocusChangeHandler kind 9 and gives both the row and its image a SeriesPressListener.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SeriesVerticalViewHolder extends RecyclerView.ViewHolder {

    public final SeriesListAdapterVertical adapter;
    public final ImageView image;
    public final TextView label;

    public SeriesVerticalViewHolder(SeriesListAdapterVertical adapter, View v) {
        super(v);
        this.adapter = adapter;

        this.image = v.findViewById(R.id.imgHorizontal);
        this.label = v.findViewById(R.id.movieName);

        v.setOnFocusChangeListener(
                new FocusChangeHandler(this, 9)
        );

        v.setOnClickListener(
                new SeriesPressListener(this, 0)
        );

        // A view with a click listener handles its own taps, so the image gets its own listener
        // instead of relying on the row's.
        this.image.setOnClickListener(
                new SeriesPressListener(this, 1)
        );
    }
}
