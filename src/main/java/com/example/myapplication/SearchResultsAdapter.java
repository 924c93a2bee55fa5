/*
 * Shows search results as at most visibleCount result rows, plus one trailing "MAS" row when more
 * items exist. getItemCount, getItemViewType and onCreateViewHolder all use the same test of list
 * size against visibleCount. View type 1 therefore always gets a TextItemViewHolder, and type 0
 * gets a SearchResultViewHolder bound from items. To show more rows, raise visibleCount and notify
 * the adapter.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;

import util.ViewUtils;

import java.util.ArrayList;

public final class SearchResultsAdapter extends RecyclerView.Adapter {

    public final SearchActivity activity;
    public final ArrayList items;
    public final OnItemClickListener listener;
    public OnItemClickListener secondaryListener;

    public SearchResultsAdapter(
            SearchActivity searchActivity,
            ArrayList<SearchItem> arrayList,
            OnItemClickListener onItemClickListener) {
        this.visibleCount = 20;
        this.activity = searchActivity;
        this.items = arrayList;
        this.listener = onItemClickListener;
    }

    /**
     * Number of result rows shown before the "MAS" row; it starts at 20 and is changed from
     * outside the adapter.
     */
    public int visibleCount;

    @Override
    public final int getItemCount() {
        ArrayList list = this.items;

        // With 45 items and a count of 20 this returns 21. With 20 or fewer items it returns the
        // list size, so no extra row appears.
        int count = visibleCount;
        // Una posicion extra para el boton "MAS"
        return list.size() > count ? count + 1 : list.size();
    }

    @Override
    public final int getItemViewType(int position) {
        ArrayList list = this.items;

        // Only the row at index visibleCount is type 1, and only when items remain past it; with
        // 45 items and a count of 20 that is position 20.
        return list.size() > visibleCount && position == visibleCount ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ((TextItemViewHolder) holder).textView.setText("MAS");
        } else {

            // The cast holds because type 0 rows are always created as SearchResultViewHolder in
            // onCreateViewHolder.
            SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
            SearchItem item = (SearchItem) this.items.get(position);

            String name = item.name;
            viewHolder.titleView.setText(name);
            // The selected state is cleared because a recycled holder may still carry it from a
            // previous bind.
            viewHolder.titleView.setSelected(false);
            viewHolder.highlightView.setSelected(false);
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(viewHolder.itemView.getContext())
                    .load(item.iconUrl).placeholder(android.R.drawable.ic_menu_gallery))
                    .into(viewHolder.imageView);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the load-more layout, and every other type inflates the search result
        // layout.
        if (viewType == 1) {
            View textView = ViewUtils.inflate(parent, R.layout.item_load_more, parent, false);
            TextItemViewHolder textItemViewHolder = new TextItemViewHolder(this, textView);
            return textItemViewHolder;
        }

        View searchResultView = ViewUtils.inflate(parent, R.layout.item_search_result, parent, false);
        SearchResultViewHolder resultViewHolder = new SearchResultViewHolder(this, searchResultView);
        return resultViewHolder;
    }
}
