/*
 * Row holder with a title and a nested RecyclerView, both set by its creator.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RowViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public RecyclerView list;

    public RowViewHolder(View v) {
        super(v);
    }
}
