/*
 * Keeps its adapter and the page image so that click handling can reach the adapter's items and
 * click listener. The click listener is attached once, when the holder is created, not on each
 * bind.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.ClickDispatcher;

/**
 * One page of the recommended series pager; clicks go to ClickDispatcher kind 15.
 */
public final class PagerViewHolder extends RecyclerView.ViewHolder {
    public final RecomendadosPagerAdapter adapter;
    public final ImageView image;

    public PagerViewHolder(RecomendadosPagerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.image = itemView.findViewById(R.id.imgRecomendado);
        itemView.setOnClickListener(new ClickDispatcher(this, 15));
    }
}
