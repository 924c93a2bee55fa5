/*
 * Holds a movie image view for MovieListAdapterHorizontal and sends the row's focus changes to
 * FocusChangeHandler kind 3 and clicks to ClickDispatcher kind 10, both given this holder.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;

import app.player.ui.ClickDispatcher;

public final class HorizontalMovieViewHolder extends RecyclerView.ViewHolder  {

    public final ImageView image;
    public final MovieListAdapterHorizontal adapter;

    public HorizontalMovieViewHolder(MovieListAdapterHorizontal adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        image = itemView.findViewById(R.id.imgPeli);

        itemView.setOnFocusChangeListener(new FocusChangeHandler(this, 3));
        itemView.setOnClickListener(new ClickDispatcher(this, 10));
    }
}
