/*
 * Adapter showing series in item_serie_adaptada cells, each with a name label and a center-cropped
 * icon, or a gray fill when the icon URL is null or empty. The view holder receives the adapter
 * itself, and getSeriesList exposes the backing list.
 */
package com.example.myapplication;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

@Keep
public class SeriesListAdapter extends RecyclerView.Adapter<SeriesAdapterViewHolder> {
    private final List<SeriesItem> seriesList;
    private ListItemMarker clickListener;

    /**
     * The list is kept by reference, so the count and contents follow the caller's list.
     */
    public SeriesListAdapter(List<SeriesItem> seriesList, ListItemMarker listener) {
        this.seriesList = seriesList;
        this.clickListener = listener;
    }

    @Override
    public SeriesAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeriesAdapterViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serie_adaptada, parent, false));
    }

    @Override
    public void onBindViewHolder(SeriesAdapterViewHolder holder, int position) {
        SeriesItem series = seriesList.get(position);

        String nombre = series.getNombre();
        holder.label.setText(nombre);
        String icono = series.getIcono();
        ImageView image = holder.image;
        // TextUtils.isEmpty treats null and "" alike, so both get the gray fill instead of a Glide
        // load.
        if (!TextUtils.isEmpty(icono)) {
            Glide.with(holder.itemView.getContext()).load(icono)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(image);
        } else {
            // A gray color resource stands in for the icon when there is no URL.
            image.setImageResource(android.R.color.darker_gray);
        }
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    public void onViewFocusChanged(SeriesItem item) {
    }

    /**
     * Returns the adapter's own list, not a copy, as a raw List; changes made through it alter
     * what the adapter shows.
     */
    public static List getSeriesList(SeriesListAdapter adapter) {
        return adapter.seriesList;
    }
}
