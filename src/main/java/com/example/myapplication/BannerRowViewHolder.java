/*
 * Holder for the banner row; the constructor looks nothing up, so recyclerView stays null until it
 * is assigned after construction.
 */
package com.example.myapplication;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The home screen's banner row; recyclerView is assigned by whoever creates the holder.
 */
public final class BannerRowViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public BannerRowViewHolder(View itemView) {
        super(itemView);
    }
}
