/*
 * Series detail screen decoded from a JSON extra. Seasons fill one list; choosing a season swaps a
 * fresh episodes adapter into the second list, and choosing an episode opens the series player at
 * that position with the whole season. A single MiniPlayerSeriesListener is handed to both
 * adapters.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

/**
 * Detalle de una serie (extra seriesJson): sus temporadas y los capítulos de la elegida.
 */
public class MiniPlayerSeries extends AppCompatActivity {
    private RecyclerView recyclerView;
    private RecyclerView episodesList;
    private MiniPlayerSeriesListener listener;
    private SeriesItem series;
    /**
     * The season whose episodes are listed; set by onSeasonSelected and read when an episode is
     * opened.
     */
    private SeasonItem season;

    /**
     * Static accessor for the seasons list, which is otherwise private.
     */
    public static RecyclerView getRecyclerView(MiniPlayerSeries activity) {
        return activity.recyclerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_player_series);
        series = new Gson().fromJson(getIntent().getStringExtra("seriesJson"), SeriesItem.class);
        ((TextView) findViewById(R.id.textSeriesTitle)).setText(series.getNombre());
        ((TextView) findViewById(R.id.textSeriesDescription)).setText(series.getDescripcion());
        listener = new MiniPlayerSeriesListener(this);
        recyclerView = findViewById(R.id.recyclerSeasons);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SeasonListAdapter(series.getTemporadas(), listener));
        episodesList = findViewById(R.id.recyclerEpisodes);
        episodesList.setLayoutManager(new LinearLayoutManager(this));
        // Season 0 is preselected so the episodes list is filled at once; with no seasons, the
        // season field and the episodes adapter stay unset.
        if (!series.getTemporadas().isEmpty()) onSeasonSelected(this, 0);
        // El foco va a la primera temporada en cuanto la lista la muestre.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new SeriesFocusRetry(this, 0, handler));
    }

    public static void onSeasonSelected(MiniPlayerSeries activity, int position) {
        activity.season = activity.series.getTemporadas().get(position);
        // A new adapter each time rather than a data change; its positions index this season's
        // episodes.
        activity.episodesList.setAdapter(new EpisodesAdapter(activity.season.getCapitulos(), activity.listener));
    }

    public static void onEpisodeSelected(MiniPlayerSeries activity, int position) {
        // Needs a season chosen first; position indexes that season's episode list.
        activity.startActivity(FullScreenPlayerActivitySeries.intentFor(activity, activity.series, activity.season, position));
    }
}
