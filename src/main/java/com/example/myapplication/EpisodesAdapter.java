/*
 * Adapter over one season's episodes that fills a title and a subtitle for each row. It passes
 * itself to each EpisodeViewHolder, so the holder can reach the selection listener through the
 * static getListener.
 */
package com.example.myapplication;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import util.ViewUtils;

/**
 * Episodes of one season; a click reaches the listener's onSelect with the position.
 */
public final class EpisodesAdapter extends RecyclerView.Adapter<EpisodeViewHolder> {
    private final List<EpisodeItem> episodes;
    private final IndexSelectListener listener;

    public EpisodesAdapter(List<EpisodeItem> episodes, IndexSelectListener listener) {
        this.episodes = episodes;
        this.listener = listener;
    }

    public static IndexSelectListener getListener(EpisodesAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(this, ViewUtils.inflate(parent, R.layout.item_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        EpisodeItem episode = episodes.get(position);
        holder.titleView.setText(episode.getNombre());
        // A null description becomes an empty string, so a recycled row never keeps the previous
        // episode's text.
        holder.subtitleView.setText(episode.getDescripcion() != null ? episode.getDescripcion() : "");
    }
}
