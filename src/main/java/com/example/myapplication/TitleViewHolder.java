package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

/**
 * Holds a title view; the field is assigned after construction, not in the constructor.
 */
public final class TitleViewHolder extends h0.c0_2 {
    public TextView title;
    public TitleViewHolder(View v) {
        super(v);
    }
}
