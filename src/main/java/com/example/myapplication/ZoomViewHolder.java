package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

/**
 * lastPosition stops repeated focus reports for the same position.
 */
public final class ZoomViewHolder extends h0.c0_2  {
    public int lastPosition;
    public TextView label;

    public ZoomViewHolder(View v) {
        super(v);
    }
}
