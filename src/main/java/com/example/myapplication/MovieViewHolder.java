/*
 * Holds one related-movie card's image and title views, found once by id. It attaches the click
 * and focus listeners in the constructor, so every recycled card keeps them and binding only has
 * to set the image and text.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Related-movie card of the movie detail screen; its click is MultiClickListener kind 2.
 */
public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView label;

    public MovieViewHolder(View itemView, MovieClickListener listener) {
        super(itemView);
        image = itemView.findViewById(R.id.imgPeli);
        label = itemView.findViewById(R.id.movieName);
        itemView.setOnClickListener(new MultiClickListener(this, listener, 2));
        itemView.setOnFocusChangeListener(new FocusEffectListener(1));
    }
}
