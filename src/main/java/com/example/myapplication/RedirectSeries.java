/*
 * Copies the MovieItem episodes from the episodes extra into a list kept for the activity's
 * lifetime and shows them in a vertical list. Taps on that list go to ItemSelectListener kind 21
 * with this activity.
 */
package com.example.myapplication;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.playback.ItemSelectListener;

/**
 * Lista los capítulos recibidos en el extra "episodes" (MovieItem); uno pulsado se reproduce en
 * ExoPlayerActivity.
 */
public class RedirectSeries extends AppCompatActivity {
    public final ArrayList<MovieItem> episodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redirect_series);
        // addAll throws if the extra is absent, so whoever starts this screen must always send
        // episodes.
        episodes.addAll(getIntent().getParcelableArrayListExtra("episodes"));
        RecyclerView list = findViewById(R.id.recyclerEpisodes);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new SeriesEpisodeAdapterVertical(episodes, new ItemSelectListener(this, 21)));
    }
}
