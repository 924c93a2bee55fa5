/*
 * RecyclerView adapter over a list of SeriesItem that inflates poster cells and loads each series
 * icon with Glide. Event wiring lives in ProviderViewHolder, which receives the adapter at
 * creation and so reaches its items and consumers.
 */
package app.player.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.myapplication.ProviderViewHolder;
import com.example.myapplication.R;
import com.example.myapplication.SeriesItem;

import java.util.ArrayList;
import java.util.function.Consumer;

import util.ViewUtils;

/**
 * One row of series logos on the series screen. The holders reach the three consumers: focus
 * hands the series to {@link #consumer} and the view to {@link #secondaryConsumer}; the select key
 * hands the series to {@link #openConsumer}.
 */
public final class SeriesRowAdapter extends RecyclerView.Adapter<ProviderViewHolder> {
    /**
     * Held as a raw ArrayList, so onBindViewHolder casts each element to SeriesItem; the caller's
     * list is kept by reference, so its later changes show once the adapter is notified.
     */
    public final ArrayList items;
    public final Consumer consumer;
    public final Consumer secondaryConsumer;
    public final Consumer openConsumer;

    public SeriesRowAdapter(ArrayList<SeriesItem> items, Consumer consumer, Consumer secondaryConsumer, Consumer openConsumer) {
        this.items = items;
        this.consumer = consumer;
        this.secondaryConsumer = secondaryConsumer;
        this.openConsumer = openConsumer;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.item_movie_poster, parent, false);
        return new ProviderViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ProviderViewHolder holder, int position) {
        SeriesItem series = (SeriesItem) items.get(position);
        // The gallery placeholder shows in the logo while the icon loads.
        Glide.with(holder.itemView.getContext()).load(series.getIcono())
                .placeholder(android.R.drawable.ic_menu_gallery).into(holder.logo);
    }
}
