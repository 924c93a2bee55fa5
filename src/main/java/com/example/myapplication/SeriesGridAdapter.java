/*
 * Grid adapter showing MovieCategoryItem entries as posters with captions, loaded through Glide
 * with a gallery placeholder. Each bound item gets a NavigationClickListener built with code 3.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

@Keep
public class SeriesGridAdapter extends RecyclerView.Adapter<PosterViewHolder> {
    private static final float FOCUS_SCALE = 1.1f;
    private static final float NORMAL_SCALE = 1.0f;
    private static final int ANIM_DURATION = 200;
    private final List<MovieCategoryItem> seriesList;
    private GridItemListener listener;

    public SeriesGridAdapter(List<MovieCategoryItem> seriesList, GridItemListener listener) {
        this.seriesList = seriesList;
        this.listener = listener;
    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_generico, parent, false);
        return new PosterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PosterViewHolder holder, int position) {
        MovieCategoryItem movie = seriesList.get(position);

        String name = movie.getName();
        holder.caption.setText(name);
        View itemView = holder.itemView;
        // The placeholder fills the poster while the image loads, so a recycled holder does not
        // keep showing the previous item's poster meanwhile.
        Glide.with(itemView.getContext()).load(movie.getIcono())
                .placeholder(android.R.drawable.ic_menu_gallery).into(holder.poster);

        // A fresh listener is created on every bind with code 3; it is given neither the item nor
        // its position.
        itemView.setOnClickListener(new NavigationClickListener(3));
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }
}
