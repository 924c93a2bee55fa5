/*
 * Holder for a plain text row in search results. It keeps its own itemView field pointing at the
 * same view as the inherited one. It registers a FocusEffectListener built with 2 and a
 * ClickDispatcher of kind 16.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import app.player.ui.ClickDispatcher;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {

    public final SearchResultsAdapter adapter;
    public final View itemView;
    public final TextView textView;

    public TextItemViewHolder(SearchResultsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.itemView = view;
        this.textView = view.findViewById(R.id.text_item_text);
        view.setOnFocusChangeListener(new FocusEffectListener(2));
        view.setOnClickListener(new ClickDispatcher(this, 16));
    }
}
