/*
 * Binds a list of movie categories to label rows, showing each item's name. On every bind the row
 * gets a new click listener and a new focus listener. Both are built with the holder, the
 * adapter's ChannelCallback and kind 0.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import java.util.List;
import util.ViewUtils;

@Keep
public class MovieCategoryAdapter extends RecyclerView.Adapter {

    private final List<MovieCategoryItem> categoryList;
    private final ChannelCallback listener;

    public MovieCategoryAdapter(List<MovieCategoryItem> categoryList, ChannelCallback listener) {
        this.categoryList = categoryList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public ZoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.item_category_label, parent, false);
        ZoomViewHolder vh = new ZoomViewHolder(view);
        // A new holder starts with lastPosition at -1, before it is first bound.
        vh.lastPosition = -1;
        vh.label = view.findViewById(R.id.categoryLabel);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The cast holds because onCreateViewHolder only ever creates ZoomViewHolder.
        onBindViewHolder((ZoomViewHolder) holder, pos);
    }

    public void onBindViewHolder(ZoomViewHolder vh, int pos) {
        MovieCategoryItem d = categoryList.get(pos);
        ChannelCallback cb = this.listener;
        vh.label.setText(d.getName());
        // Setting the listeners again on each bind replaces those left on a recycled row by its
        // previous item.
        vh.itemView.setOnClickListener(new MultiClickListener(vh, cb, 0));
        vh.itemView.setOnFocusChangeListener(new FocusScaleListener(vh, cb, 0));
    }
}
