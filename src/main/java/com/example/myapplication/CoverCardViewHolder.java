/*
 * Holder for a cover card inside MixedAdapter, and both of its click listeners are created with
 * this holder. openMovie reads the bound position and the adapter's data and items. It then writes
 * the selected movie to PlayerUtils and starts MiniPlayerMoviesVertical from the
 * PeliSeriesVertical activity.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;

import app.playback.ItemSelectListener;

/**
 * Card with a cover and an icon. Clicks on the whole card and on its watching button both go to
 * openMovie.
 */
public final class CoverCardViewHolder extends RecyclerView.ViewHolder {

    public final ImageView cover;
    public final ImageView icon;
    public final MixedAdapter adapter;

    public CoverCardViewHolder(MixedAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        cover = itemView.findViewById(R.id.imgCover);
        icon = itemView.findViewById(R.id.imgIcon);

        MaterialButton btn =
                itemView.findViewById(R.id.btnwatching);

        itemView.setOnClickListener(new ItemClickListener(this, 0));

        btn.setOnClickListener(new ItemClickListener(this, 1));
    }

    public final void openMovie() {

        // The position is read at click time instead of being stored at bind, so moves and
        // removals since binding are taken into account.
        int pos = getBindingAdapterPosition();
        // A position of -1 is ignored and nothing opens.
        if (pos == -1) return;

        // The adapter's data must be an ItemSelectListener whose activity is a PeliSeriesVertical,
        // or the casts throw.
        ItemSelectListener listener =
                (ItemSelectListener) adapter.data;

        // A null data field means no listener was attached, so the click is ignored.
        if (listener == null) return;

        // items is indexed by adapter position, so every element must be a MovieItem.
        MovieItem item =
                (MovieItem) adapter.items.get(pos);

        // The activity serves as the Context both for building the Intent and for starting it.
        Context context = (PeliSeriesVertical) listener.activity;

        // Only non-series items open the movie mini player
        if (!"SERIE".equalsIgnoreCase(item.getType())) {
            JsonObject object = new JsonObject();
            object.addProperty("name", item.getName());
            object.addProperty("descripcion", item.getDescripcion());
            object.addProperty("url", item.getUrl());
            object.addProperty("icono", item.getIcono());
            // Stored statically before the activity starts, with keys name, descripcion, url and
            // icono.
            PlayerUtils.selectedMovieJson = object.toString();
            context.startActivity(new Intent(context, MiniPlayerMoviesVertical.class));
        }
    }
}
