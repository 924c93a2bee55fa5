/*
 * Row holder with a single title view that its creator sets.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TitleViewHolder(View v) {
        super(v);
    }
}
