/*
 * Binds category names into label rows of the player's floating menu. The adapter keeps the
 * caller's list without copying it, so later changes to that list show only after a notify call.
 * Each view holder is given the adapter, from which getListener exposes the click listener.
 */
package com.example.myapplication;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import util.ViewUtils;

/**
 * The player's floating list of channel categories.
 */
public final class FloatingCategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    /** Receives the clicked or focused category position. */
    public interface Listener {
        void onCategoryClick(int position);
    }

    private final List<CategoryItem> categories;
    private final Listener listener;

    public FloatingCategoryAdapter(List<CategoryItem> categories, Listener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    /**
     * Static accessor for the private listener, for code that holds only the adapter.
     */
    public static Listener getListener(FloatingCategoryAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder receives this adapter as well as the inflated row.
        return new CategoryViewHolder(this, ViewUtils.inflate(parent, R.layout.item_category_label, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.label.setText(categories.get(position).getName());
    }
}
