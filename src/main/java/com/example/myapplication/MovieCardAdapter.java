/*
 * Feeds a RecyclerView with poster-only movie cards: each row inflates the card layout from the
 * activity's inflater and uses Glide to load the item's poster URL into the holder's image, with a
 * gallery placeholder shown while it loads.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class MovieCardAdapter extends RecyclerView.Adapter {
    public final PeliSeriesNetflixActivity activity;
    /**
     * Raw list read by position; each element must be a MovieItem, or binding throws
     * ClassCastException.
     */
    public final ArrayList movies;
    public final String category;

    public MovieCardAdapter(PeliSeriesNetflixActivity peliSeriesNetflixActivity, ArrayList arrayList, String str) {
        this.activity = peliSeriesNetflixActivity;
        this.movies = arrayList;
        this.category = str;
    }

    @Override
    public final int getItemCount() {
        return this.movies.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MovieCardViewHolder movieCardViewHolder = (MovieCardViewHolder) holder;
        MovieItem m = (MovieItem) this.movies.get(i);
        String s;
        // The vertical icon takes priority, and a null or empty one falls back to the horizontal
        // icon. For example, icono "" and iconoHorizontal "h.jpg" loads "h.jpg".
        if (TextUtils.isEmpty(m.getIcono())) {
            s = m.getIconoHorizontal();
        } else {
            s = m.getIcono();
        }
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(movieCardViewHolder.itemView.getContext()).load(s)
                .placeholder(android.R.drawable.ic_menu_gallery)).into(movieCardViewHolder.posterView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false so that the RecyclerView attaches the view itself.
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.item_movie_card_netflix, viewGroup, false);
        return new MovieCardViewHolder(this, inflate);
    }
}
