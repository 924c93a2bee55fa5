/*
 * Adapts series items for a vertical list. After the base binding, it gives every view in a row
 * the same click listener, so a tap anywhere inside the row, even on a child that would otherwise
 * consume it, reaches one handler.
 */
package com.example.myapplication;

import android.view.View;
import android.view.ViewGroup;

import callbacks.AdapterListener;

import java.util.ArrayList;
import java.util.List;

public final class SeriesVerticalListAdapter extends SeriesListAdapterVertical {
    public final List seriesList;
    public final SeriesVertical seriesVertical;

    public SeriesVerticalListAdapter(SeriesVertical seriesVertical, ArrayList arrayList) {
        super(arrayList, new AdapterListener(22));
        this.seriesVertical = seriesVertical;
        this.seriesList = getSeriesList();
    }

    /**
     * Sets the listener on the view itself and then walks the whole subtree depth-first; views
     * that are not ViewGroups end the recursion.
     */
    public static void setClickListenerRecursive(View view, MultiClickListener multiClickListener) {
        view.setOnClickListener(multiClickListener);
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            setClickListenerRecursive(viewGroup.getChildAt(i), multiClickListener);
        }
    }

    /**
     * Focus changes have no effect on this list.
     */
    @Override
    public final void onViewFocusChanged(SeriesItem series) {
    }

    @Override
    public final void onBindViewHolder(SeriesVerticalViewHolder seriesVerticalViewHolder, int i) {
        super.onBindViewHolder(seriesVerticalViewHolder, i);
        // A new listener on each bind ties it to the holder that now shows this position.
        MultiClickListener multiClickListener = new MultiClickListener(this, seriesVerticalViewHolder, 4);
        View view = seriesVerticalViewHolder.itemView;
        setClickListenerRecursive(view, multiClickListener);
    }
}
