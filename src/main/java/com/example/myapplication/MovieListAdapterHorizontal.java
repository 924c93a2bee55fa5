/*
 * Abstract poster adapter whose subclasses must implement onViewFocusChanged. FocusChangeHandler
 * kind 3 calls it with the focused item and its position. Rows bind only the poster image, with no
 * name label, and Glide runs with its default caching. The list is exposed through the static
 * getMovieList so the focus handler can index it.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import java.util.List;
import util.ViewUtils;

@Keep
public abstract class MovieListAdapterHorizontal extends RecyclerView.Adapter {

    private List<MovieItem> movieList;
    private SelectionMarker clickListener;

    public MovieListAdapterHorizontal(List<MovieItem> movieList, SelectionMarker listener) {
        this.movieList = movieList;
        this.clickListener = listener;
    }

    public static List getMovieList(MovieListAdapterHorizontal horizontal) {
        return horizontal.movieList;
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    @Override
    public HorizontalMovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.item_movie_poster, parent, false);
        return new HorizontalMovieViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        onBindViewHolder((HorizontalMovieViewHolder) holder, pos);
    }

    public void onBindViewHolder(HorizontalMovieViewHolder vh, int pos) {
        MovieItem d = movieList.get(pos);
        // Picks the same image as MovieListAdapter: icono when it is non-null and non-empty,
        // otherwise iconoHorizontal.
        String iconUrl = (d.getIcono() != null && !d.getIcono().isEmpty()) ? d.getIcono() : d.getIconoHorizontal();

        Glide.with(vh.itemView.getContext())
                .load(iconUrl)
                .placeholder(android.R.drawable.ic_menu_gallery)
                .into(vh.image);
    }

    /**
     * Runs on focus gain only when the holder's binding adapter position is not -1.
     */
    public abstract void onViewFocusChanged(MovieItem item, int position);
}
