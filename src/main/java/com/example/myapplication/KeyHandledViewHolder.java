/*
 * Row holder for the kind 0 favorite listeners; its views are set by its creator, and keyHandled
 * carries a handled select key over to the next click.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class KeyHandledViewHolder extends RecyclerView.ViewHolder {

    public boolean keyHandled;
    public TextView title;
    public ImageView icon;

    public KeyHandledViewHolder(View v) {
        super(v);
    }
}
