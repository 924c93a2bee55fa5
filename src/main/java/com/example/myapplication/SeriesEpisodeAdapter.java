/*
 * Adapter that lists episodes as title-only item_capitulo rows, using names from MovieItem. Each
 * bound row gets an EpisodeClickListener holding this adapter and the row's position. The static
 * dispatchEpisodeClick is the route from outside to the private onEpisodeClick.
 */
package com.example.myapplication;

import app.player.ui.EpisodeClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

@Keep
public class SeriesEpisodeAdapter extends RecyclerView.Adapter<TitleViewHolder> {
    private ArrayList<MovieItem> episodesList;
    private EmptyCallback onEpisodeClickListener;

    public SeriesEpisodeAdapter(ArrayList<MovieItem> episodesList, EmptyCallback listener) {
        this.episodesList = episodesList;
        this.onEpisodeClickListener = listener;
    }

    /**
     * Static bridge to the private handler; the position is passed on as given, with no bounds
     * check.
     */
    public static void dispatchEpisodeClick(SeriesEpisodeAdapter adapter, int position, View view) {
        adapter.onEpisodeClick(position, view);
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_capitulo, parent, false);
        TitleViewHolder holder = new TitleViewHolder(view);
        // The title view is looked up once here and stored on the holder, and onBindViewHolder
        // relies on this assignment.
        holder.title = view.findViewById(R.id.movie_capitulo);
        return holder;
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {
        MovieItem episode = episodesList.get(position);
        holder.title.setText(episode.getName());
        // A new listener is set on every bind with the position at bind time. Rebinding a recycled
        // holder replaces it, so the captured position matches the row shown.
        holder.itemView.setOnClickListener(new EpisodeClickListener(this, position, 1));
    }

    @Override
    public int getItemCount() {
        return episodesList.size();
    }

    // Episode clicks currently do nothing.
    private void onEpisodeClick(int position, View framework) {
    }
}
