/*
 * Holds the poster and title views of one search result card and makes the card focusable for
 * remote navigation.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Search result card of MixedAdapter view type 2; a click hands the position to the adapter's
 * OnItemSelectedListener.
 */
public final class SeriesViewHolder extends RecyclerView.ViewHolder {
    public final MixedAdapter adapter;
    public final ImageView poster;
    public final TextView title;

    public SeriesViewHolder(MixedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        poster = itemView.findViewById(R.id.imgPeli);
        title = itemView.findViewById(R.id.movieName);
        itemView.setFocusable(true);
        itemView.setOnFocusChangeListener(new FocusChangeHandler(this, 5));
        itemView.setOnClickListener(v -> {
            // -1 is RecyclerView.NO_POSITION, which is returned while the item is being removed or
            // is not yet bound, so such clicks are ignored.
            int position = getBindingAdapterPosition();
            // The adapter's data field must be an OnItemSelectedListener; any other type makes the
            // cast throw ClassCastException.
            if (position != -1 && adapter.data != null) {
                ((OnItemSelectedListener) adapter.data).onItemSelected(position);
            }
        });
    }
}
