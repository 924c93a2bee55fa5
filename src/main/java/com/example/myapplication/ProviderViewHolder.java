/*
 * Holds a logo view for SeriesRowAdapter and attaches focus, key and click listeners to the row,
 * each given this holder: FocusChangeHandler kind 7, KeyEventListener kind 7 and ClickDispatcher
 * kind 20.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;

import app.player.ui.ClickDispatcher;
import app.player.ui.SeriesRowAdapter;

public final class ProviderViewHolder extends RecyclerView.ViewHolder  {

    public final ImageView logo;
    public final SeriesRowAdapter provider;

    public ProviderViewHolder(SeriesRowAdapter provider, View itemView) {
        super(itemView);
        this.provider = provider;
        this.logo = itemView.findViewById(R.id.imgPeli);

        itemView.setOnFocusChangeListener(new FocusChangeHandler(this, 7));

        itemView.setOnKeyListener(new KeyEventListener(this, 7));

        itemView.setOnClickListener(new ClickDispatcher(this, 20));
    }
}
