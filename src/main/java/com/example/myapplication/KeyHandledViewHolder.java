package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class KeyHandledViewHolder extends h0.c0_2 {

    /**
     * Set by key handling so the next click is skipped; the click clears it.
     */
    public boolean keyHandled;
    public TextView title;
    public ImageView icon;

    public KeyHandledViewHolder(View v) {
        super(v);
    }
}
