/*
 * Row holder with a label, used by FocusScaleListener and MultiClickListener kind 0.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

public final class ZoomViewHolder extends RecyclerView.ViewHolder  {
    /**
     * The last position FocusScaleListener reported; it starts at 0, so a first focus on row 0
     * posts nothing.
     */
    public int lastPosition;
    public TextView label;

    public ZoomViewHolder(View v) {
        super(v);
    }
}
