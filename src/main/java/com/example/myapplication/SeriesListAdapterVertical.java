/*
 * Fills a RecyclerView with series cards taken from a shuffled, size-capped copy of the list it is
 * given. Each holder is inflated from list_item_vertical_channels_tv and bound with the series
 * name and an icon. The static getters expose the list and the FavoriteMarker to code that holds
 * only the adapter.
 */
package com.example.myapplication;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class SeriesListAdapterVertical extends RecyclerView.Adapter<SeriesVerticalViewHolder> {

    /**
     * This is the shuffled copy, so item positions differ each time a new adapter is created.
     */
    private final List<SeriesItem> seriesList;
    private final FavoriteMarker clickListener;

    // =========================================================
    // Constructor
    // =========================================================
    /**
        <b>Instancia de la clase SeriesListAdapterVertical<b/>
        * @param seriesList Lista de series
        * @param clickListener Listener click
     */
    public SeriesListAdapterVertical(List<SeriesItem> seriesList, FavoriteMarker clickListener) {

        // Copia barajada de la lista, limitada a 20000 elementos
        ArrayList<SeriesItem> temp = new ArrayList<>(seriesList);

        // Shuffling happens before the cap. With 25000 input items, a random 20000 survive rather
        // than the first 20000. The caller's list keeps its order, because only the copy is
        // shuffled.
        Collections.shuffle(temp);

        if (temp.size() > 20000) {

            // subList is a view backed by temp, so it is copied into a new ArrayList that keeps
            // only those 20000 entries.
            temp = new ArrayList<>(
                    temp.subList(0, 20000)
            );
        }

        this.seriesList = temp;

        this.clickListener = clickListener;
    }

    // =========================================================
    // RecyclerView
    // =========================================================

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    /**
        <b>Obtener lista<b/>
        * @return lista
     */
    public List<SeriesItem> getSeriesList() {
        // Returns the adapter's own list, not a copy. Changes made through it reach the
        // RecyclerView only after the caller notifies the adapter.
        return seriesList;
    }

    /**
     * Static forms for the focus and press handlers, which hold only the adapter.
     */
    public static List getSeriesList(SeriesListAdapterVertical adapter) {
        return adapter.seriesList;
    }

    public static FavoriteMarker getClickListener(SeriesListAdapterVertical adapter) {
        return adapter.clickListener;
    }

    @Override
    public SeriesVerticalViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {

        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_vertical_channels_tv,
                parent,
                false
        );

        return new SeriesVerticalViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(
            SeriesVerticalViewHolder holder,
            int position) {

        // Obtener item de serie actual
        SeriesItem item = seriesList.get(position);

        holder.label.setText(item.getNombre());

        // Carga el icono o deja un fondo gris si no hay
        String icono = item.getIcono();
        ImageView iconView = holder.image;
        // TextUtils.isEmpty treats null and empty the same way, so both get the gray placeholder.
        // Otherwise Glide stores both the source and the transformed image on disk and
        // center-crops into the view.
        if (!TextUtils.isEmpty(icono)) {
            Glide.with(holder.itemView.getContext()).load(icono)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().into(iconView);
        } else {
            // Setting a resource also replaces the image that a recycled holder showed for an
            // earlier item.
            iconView.setImageResource(android.R.color.darker_gray);
        }
    }

    public void onViewFocusChanged(SeriesItem item) {
    }
}
