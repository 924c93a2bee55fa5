/*
 * Binds one episode row: it keeps the owning adapter, looks up the title and subtitle text views
 * once in the constructor, and sets the row's click listener to a ClickDispatcher built from this
 * holder and the code 5.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import app.player.ui.ClickDispatcher;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {

    public final EpisodesAdapter adapter;

    public EpisodeViewHolder(EpisodesAdapter episodesAdapter, View view) {
        super(view);
        this.adapter = episodesAdapter;

        this.titleView = view.findViewById(R.id.textEpisodeTitle);
        this.subtitleView = view.findViewById(R.id.textEpisodeSubtitle);
        view.setOnClickListener(new ClickDispatcher(this, 5));
    }
    public final TextView titleView;
    public final TextView subtitleView;
}
