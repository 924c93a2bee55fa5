/*
 * Holder for a search result row. It looks up its image, title and highlight views once. It
 * registers a ClickDispatcher of kind 17 and a FocusChangeHandler of kind 4. On focus, that
 * handler scales the row, selects the highlight, loads the item's poster and selects long titles.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.player.ui.ClickDispatcher;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final SearchResultsAdapter adapter;
    public final ImageView imageView;
    public final TextView titleView;
    public final View highlightView;

    public SearchResultViewHolder(SearchResultsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.imageView = view.findViewById(R.id.search_result_image);
        this.titleView = view.findViewById(R.id.search_result_title);
        this.highlightView = view.findViewById(R.id.focus_highlight);
        view.setOnClickListener(new ClickDispatcher(this, 17));
        // FocusChangeHandler kind 4 casts its owner to this class, so this kind must stay paired
        // with this holder type.
        view.setOnFocusChangeListener(new FocusChangeHandler(this, 4));
    }
}
