/*
 * RecyclerView adapter that shows one item_temporada row per season, each titled with the season's
 * name. The view holder receives the adapter itself, and the static getListener gives access to
 * the otherwise private click listener.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Keep
public class SeasonListAdapter extends RecyclerView.Adapter<SeasonViewHolder> {
    private final List<SeasonItem> seasonList;
    private final IndexSelectListener listener;

    /**
     * The list is kept by reference, not copied, so the count and contents follow the caller's
     * list.
     */
    public SeasonListAdapter(List<SeasonItem> seasonList, IndexSelectListener listener) {
        this.seasonList = seasonList;
        this.listener = listener;
    }

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_temporada, parent, false);
        return new SeasonViewHolder(this, view);
    }

    @Override
    public int getItemCount() {
        return seasonList.size();
    }

    @Override
    public void onBindViewHolder(SeasonViewHolder holder, int position) {
        SeasonItem season = seasonList.get(position);
        holder.titleView.setText(season.getNombre());
    }

    /**
     * Static accessor for the private listener; it returns whatever the constructor received,
     * which may be null.
     */
    public static IndexSelectListener getListener(SeasonListAdapter adapter) {
        return adapter.listener;
    }
}
