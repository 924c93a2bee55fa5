package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ChannelViewHolder extends h0.c0_2 {
    public final TextView name;
    public final ImageView icon;



    public ChannelViewHolder(View v, ItemMarker callback) {
        super(v);
        name = v.findViewById(R.id.movieNameR);
        icon = v.findViewById(R.id.imgMallet);
        v.setOnClickListener(new MultiClickListener(this, callback, 3));
    }
}
