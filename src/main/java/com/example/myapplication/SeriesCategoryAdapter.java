/*
 * RecyclerView adapter that lists series categories by name, one item_categoria_series row each.
 * Each view holder receives the adapter itself.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Keep
public class SeriesCategoryAdapter extends RecyclerView.Adapter<SeriesCategoryViewHolder> {
    private final List<SeriesCategory> categoryList;
    private MarkerInterface listener;

    /**
     * The list is kept by reference, so the count and names follow the caller's list.
     */
    public SeriesCategoryAdapter(List<SeriesCategory> categoryList, MarkerInterface listener) {
        this.categoryList = categoryList;
        this.listener = listener;
    }

    @Override
    public SeriesCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches holders itself.
        return new SeriesCategoryViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categoria_series, parent, false));
    }

    @Override
    public void onBindViewHolder(SeriesCategoryViewHolder holder, int position) {
        SeriesCategory category = categoryList.get(position);
        holder.titleView.setText(category.getNombre());
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}
