/*
 * Holds a channel row's name and icon views and makes a tap on the row run MultiClickListener's
 * kind 3 path.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final ImageView icon;



    public ChannelViewHolder(View v, ItemMarker callback) {
        super(v);
        name = v.findViewById(R.id.movieNameR);
        icon = v.findViewById(R.id.imgMallet);
        // Kind 3 needs callback to also be an ItemSelectListener whose activity is a
        // RedirectSeries.
        v.setOnClickListener(new MultiClickListener(this, callback, 3));
    }
}
