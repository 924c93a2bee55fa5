/*
 * Supplies one ViewPager2 page per series in items, each showing the series' PNG icon loaded by
 * Glide, with a gallery placeholder while it loads. The static getters expose the items and the
 * click listener to page click handling, which reaches the adapter through PagerViewHolder.
 */
package com.example.myapplication;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.util.List;

import util.ViewUtils;

/**
 * Pages of the recommended series, showing each series' PNG icon.
 */
public final class RecomendadosPagerAdapter extends RecyclerView.Adapter<PagerViewHolder> {
    private final List<SeriesItem> items;
    private final ViewPager2 pager;
    private final PagerClickListener clickListener;

    public RecomendadosPagerAdapter(List<SeriesItem> items, ViewPager2 pager, PagerClickListener clickListener) {
        this.items = items;
        this.pager = pager;
        this.clickListener = clickListener;
    }

    /**
     * Static accessors that return the stored references themselves, not copies.
     */
    public static PagerClickListener getClickListener(RecomendadosPagerAdapter adapter) {
        return adapter.clickListener;
    }

    public static List getItems(RecomendadosPagerAdapter adapter) {
        return adapter.items;
    }

    @Override
    public int getItemCount() {
        // The page count follows the list given at construction. The adapter keeps the caller's
        // list, so later changes to it appear after a notify call.
        return items.size();
    }

    @Override
    public PagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches page views itself.
        return new PagerViewHolder(this, ViewUtils.inflate(parent, R.layout.item_pager_recomendado, parent, false));
    }

    @Override
    public void onBindViewHolder(PagerViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext()).load(items.get(position).getIconPng())
                .placeholder(android.R.drawable.ic_menu_gallery).into(holder.image);
    }
}
