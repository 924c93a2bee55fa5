/*
 * Shows movie posters from a fixed list, loading each item's image through Glide and setting its
 * name when the row has a label. Static accessors expose the list and listener to code outside the
 * adapter. FocusChangeHandler kind 2 uses getMovieList to find the focused item by position and
 * passes it to onViewFocusChanged.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import java.util.List;
import util.ViewUtils;

@Keep
public class MovieListAdapter extends RecyclerView.Adapter {

    private final List<MovieItem> movieList;
    private final PositionListener clickListener;

    public MovieListAdapter(List<MovieItem> movieList, PositionListener listener) {
        this.movieList = movieList;
        this.clickListener = listener;
    }

    /**
     * Static accessor so helper classes can reach the listener without a reference to the field.
     */
    public static PositionListener getClickListener(MovieListAdapter adapter) {
        return adapter.clickListener;
    }

    public static List getMovieList(MovieListAdapter adapter) {
        return adapter.movieList;
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    @Override
    public MovieAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.item_movie_poster, parent, false);
        return new MovieAdapterViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        onBindViewHolder((MovieAdapterViewHolder) holder, pos);
    }

    public void onBindViewHolder(MovieAdapterViewHolder vh, int pos) {
        MovieItem d = movieList.get(pos);
        // TextUtils.isEmpty treats both null and "" as empty. An item with icono "" therefore
        // shows iconoHorizontal.
        String iconUrl = TextUtils.isEmpty(d.getIcono()) ? d.getIconoHorizontal() : d.getIcono();

        // Caches on disk with DiskCacheStrategy.ALL and allows the memory cache. The gallery
        // placeholder shows until the image arrives or if loading fails without an error drawable.
        Glide.with(vh.itemView.getContext())
        .load(iconUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
        .skipMemoryCache(false)
                .placeholder(android.R.drawable.ic_menu_gallery)
                .fitCenter()
                .centerCrop()
                .into(vh.image);

        // When the holder has no label, only the poster is bound.
        if (vh.label != null) {
            vh.label.setText(d.getName());
        }
    }

    /**
     * FocusChangeHandler calls this when a row gains focus with a valid position.
     */
    public void onViewFocusChanged(MovieItem item) {
        // Implementación por defecto (puede sobrescribirse)
    }
}
