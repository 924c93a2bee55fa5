/*
 * On click, marks a SeriesVerticalViewHolder row as pressed when its adapter has a click listener
 * and the holder still has a position; both kinds do the same.
 */
package com.example.myapplication;

import android.view.View;

public final class SeriesPressListener implements View.OnClickListener {
    public final SeriesVerticalViewHolder holder;
    public final int kind;

    public SeriesPressListener(SeriesVerticalViewHolder holder, int type) {
        this.kind = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                SeriesListAdapterVertical adapter = holder.adapter;

                // -1 means the holder is unbound, so the pressed state is left alone.
                if (SeriesListAdapterVertical.getClickListener(adapter) != null && holder.getBindingAdapterPosition() != -1) {
                    // Only the pressed state changes here; no other action runs.
                    v.setPressed(true);
                }

                return;
            }

            default: {
                SeriesListAdapterVertical adapter = holder.adapter;

                if (SeriesListAdapterVertical.getClickListener(adapter) != null && holder.getBindingAdapterPosition() != -1) {
                    v.setPressed(true);
                }

                return;
            }
        }

    }
}
