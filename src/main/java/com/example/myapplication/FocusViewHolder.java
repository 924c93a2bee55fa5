/*
 * Row holder whose title and icon are set by its creator; keyHandled links FavoriteKeyListener to
 * the click and long-press listeners.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FocusViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView icon;
    public boolean keyHandled;

    public FocusViewHolder(View v) {
        super(v);
    }
}
