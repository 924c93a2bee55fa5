/*
 * Holds a row view with a title slot and an image slot; both fields start null for the creator to
 * fill.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TitleImageViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView imageView;
    public TitleImageViewHolder(View itemView) { super(itemView); }
}
