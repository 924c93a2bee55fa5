/*
 * Shows a series decoded with Gson from the JSON in PlayerUtils.selectedCategory: its title, its
 * description, a spinner of season names and a vertical list of the chosen season's episodes. Each
 * spinner selection goes to VerticalSeriesCallback. The static onPositionSelected stores the
 * season and replaces the episode adapter. The static onSelect opens the full-screen series player
 * with the series, that stored season and an episode index. onSelect reads the season field, so it
 * depends on onPositionSelected having run first.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Detalle vertical de la serie recibida en PlayerUtils.selectedCategory: un selector de temporada
 * y los capítulos de la elegida.
 */
public class MiniPlayerSeriesVertical extends AppCompatActivity {
    private RecyclerView episodesList;
    private VerticalSeriesCallback callback;
    private SeriesItem series;
    private SeasonItem season;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_player_series_vertical);
        // Gson returns null for a null string, so PlayerUtils.selectedCategory must already hold
        // the series JSON when this activity starts.
        series = new Gson().fromJson(PlayerUtils.selectedCategory, SeriesItem.class);
        ((TextView) findViewById(R.id.textSeriesTitle)).setText(series.getNombre());
        ((TextView) findViewById(R.id.textSeriesDescription)).setText(series.getDescripcion());
        callback = new VerticalSeriesCallback(this);
        episodesList = findViewById(R.id.recyclerEpisodes);
        episodesList.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<String> names = new ArrayList<>();
        // Spinner entries follow the order of getTemporadas(), so a spinner position indexes the
        // season list directly.
        for (SeasonItem item : series.getTemporadas()) names.add(item.getNombre());
        Spinner spinner = findViewById(R.id.spinnerSeasons);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        // La primera temporada llega también por aquí, cuando el selector se muestra.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                callback.onPositionSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public static void onPositionSelected(MiniPlayerSeriesVertical activity, int position) {
        activity.season = activity.series.getTemporadas().get(position);
        // A new adapter replaces the previous one on every selection. For example, choosing the
        // second spinner entry gives position 1, which selects the second season and lists its
        // capítulos.
        activity.episodesList.setAdapter(new EpisodesAdapter(activity.season.getCapitulos(), activity.callback));
    }

    public static void onSelect(MiniPlayerSeriesVertical activity, int position) {
        // position is an episode index within the season last chosen in the spinner, not an index
        // across the whole series.
        activity.startActivity(FullScreenPlayerActivitySeries.intentFor(activity, activity.series, activity.season, position));
    }
}
