package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FocusViewHolder extends h0.c0_2 {
    public TextView title;
    public ImageView icon;
    /**
     * Marks a key-driven selection so the following click or long press is skipped.
     */
    public boolean keyHandled;

    public FocusViewHolder(View v) {
        super(v);
    }
}
