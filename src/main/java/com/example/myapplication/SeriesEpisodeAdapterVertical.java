/*
 * Adapter showing episodes in itemchannel rows, each with a name and an icon loaded through Glide.
 * The click listener is handed to each ChannelViewHolder when the holder is created, not on bind.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

@Keep
public class SeriesEpisodeAdapterVertical extends RecyclerView.Adapter<ChannelViewHolder> {
    private final ArrayList<MovieItem> episodesList;
    private final ItemMarker clickListener;

    public SeriesEpisodeAdapterVertical(ArrayList<MovieItem> episodesList, ItemMarker listener) {
        this.episodesList = episodesList;
        this.clickListener = listener;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same listener instance.
        return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemchannel, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        MovieItem episode = episodesList.get(position);
        holder.name.setText(episode.getName());
        // Loading into a recycled holder's ImageView cancels that view's previous Glide request,
        // so an old icon load cannot land on the new row.
        Glide.with(holder.itemView.getContext()).load(episode.getIcono()).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return episodesList.size();
    }
}
