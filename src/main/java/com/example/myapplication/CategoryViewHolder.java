/*
 * One holder class serves two layouts, and the constructor used decides which fields are null. The
 * floating-list form has an adapter, no channelsRecyclerView, and installs click and focus
 * handlers. The home form has channelsRecyclerView, no adapter and no listeners.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.ClickDispatcher;

/**
 * Category row. In the player's floating list it is a label bound to its FloatingCategoryAdapter;
 * on the home screen it is a titled row with its own channel list.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;
    public final FloatingCategoryAdapter adapter;
    public final RecyclerView channelsRecyclerView;

    public CategoryViewHolder(FloatingCategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.label = itemView.findViewById(R.id.categoryLabel);
        this.channelsRecyclerView = null;
        // Passing this lets ClickDispatcher kind 6 and FocusChangeHandler kind 0 reach the holder
        // and its adapter.
        itemView.setOnClickListener(new ClickDispatcher(this, 6));
        itemView.setOnFocusChangeListener(new FocusChangeHandler(this, 0));
    }

    public CategoryViewHolder(View itemView) {
        super(itemView);
        this.adapter = null;
        this.label = itemView.findViewById(R.id.categoryLabel);
        this.channelsRecyclerView = itemView.findViewById(R.id.channelsRecyclerView);
    }
}
