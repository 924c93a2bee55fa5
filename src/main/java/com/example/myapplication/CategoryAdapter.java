/*
 * Two-level adapter: the outer adapter binds one row per CategoryItem and gives it a fresh inner
 * ChannelListAdapter over that category's channels. The inner class is non-static, so every
 * channel cell reaches the outer clickListener and longClickListener. Those are passed, together
 * with the holder, the channel and kind 0, into the favourite click, key and long-click listeners.
 */
package com.example.myapplication;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import util.ViewUtils;

/**
 * Home screen: one row per category, each with a horizontal list of its channels. Channel rows
 * route select keys, clicks and long presses through the kind-0 favourite listeners.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    private final ArrayList<CategoryItem> categories;
    private final ChannelSelectListener clickListener;
    private final ChannelLongClickListener longClickListener;

    public CategoryAdapter(ArrayList<CategoryItem> categories, ChannelSelectListener clickListener,
                           ChannelLongClickListener longClickListener) {
        this.categories = categories;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryViewHolder holder = new CategoryViewHolder(ViewUtils.inflate(parent, R.layout.item_category_row, parent, false));
        // The horizontal layout manager is set once per holder at creation, so recycled rows keep
        // it and only the adapter is swapped on bind.
        holder.channelsRecyclerView.setLayoutManager(
                new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        CategoryItem category = categories.get(position);
        holder.label.setText(category.getName());
        // A category with null samples binds an empty list instead of failing, so its row shows a
        // title with no channels.
        ArrayList<ChannelItem> channels = category.getSamples() != null ? category.getSamples() : new ArrayList<>();
        // A new inner adapter is built on every bind, so a recycled row never shows the channels
        // of the category it held before.
        holder.channelsRecyclerView.setAdapter(new ChannelListAdapter(channels));
    }

    /** The channels of one category. */
    private final class ChannelListAdapter extends RecyclerView.Adapter<KeyHandledViewHolder> {
        private final ArrayList<ChannelItem> channels;

        ChannelListAdapter(ArrayList<ChannelItem> channels) {
            this.channels = channels;
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }

        @Override
        public KeyHandledViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = ViewUtils.inflate(parent, R.layout.itemchannel, parent, false);
            KeyHandledViewHolder holder = new KeyHandledViewHolder(view);
            holder.title = view.findViewById(R.id.movieNameR);
            holder.icon = view.findViewById(R.id.imgMallet);
            // Focusability is set in code so D-pad navigation can land on each cell, and
            // FocusEffectListener kind 1 handles the focus change.
            view.setFocusable(true);
            view.setOnFocusChangeListener(new FocusEffectListener(1));
            return holder;
        }

        @Override
        public void onBindViewHolder(KeyHandledViewHolder holder, int position) {
            ChannelItem channel = channels.get(position);
            // Holders are recycled, so keyHandled is reset here to stop the flag carrying over
            // from the previous channel.
            holder.keyHandled = false;
            holder.title.setText(channel.getName());
            Glide.with(holder.itemView.getContext()).load(channel.getIcono())
                    .placeholder(android.R.drawable.ic_menu_gallery).into(holder.icon);
            // The listeners are replaced on every bind so they capture the channel now at this
            // position.
            holder.itemView.setOnClickListener(new FavoriteClickListener(holder, clickListener, channel, 0));
            holder.itemView.setOnKeyListener(new FavoriteKeyListener(holder, clickListener, channel, 0));
            holder.itemView.setOnLongClickListener(new FavoriteLongClickListener(holder, longClickListener, channel, 0));
        }
    }
}
