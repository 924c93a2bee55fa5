/*
 * Holds a poster image and a title view and gives the row FocusEffectListener kind 4 for focus
 * changes.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class PosterViewHolder extends RecyclerView.ViewHolder {
   public final ImageView poster;
    public final TextView caption;


    public PosterViewHolder(View v) {
        super(v);

        poster = v.findViewById(R.id.moviePoster);
        caption = v.findViewById(R.id.movieTitle);

        v.setOnFocusChangeListener(new FocusEffectListener(4));
    }
}
