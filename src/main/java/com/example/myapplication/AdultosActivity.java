/*
 * After Remote Config fetches and activates, a worker thread downloads the categories, and the
 * list is posted back to the UI thread through TaskRunnable. applyCategories rebuilds the
 * container with one titled horizontal movie row per category. Tapping a movie starts
 * MiniPlayerMovies with that movie's fields and its whole row as JSON.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.playback.TaskRunnable;

/**
 * Sección de adultos: categorías de películas desde la URL de Remote Config json_adultos_url.
 */
public class AdultosActivity extends AppCompatActivity {
    private LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adultos);
        container = findViewById(R.id.adultos_container);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // La descarga no puede correr en el hilo de la UI
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> new Thread(() -> {
            ArrayList<MovieCategoryItem> categories = PeliSeriesVertical.downloadCategories(remoteConfig, "json_adultos_url");
            // A null list posts nothing, and the container stays as it was inflated.
            if (categories != null) runOnUiThread(new TaskRunnable(this, categories, 12));
        }).start());
    }

    public static void applyCategories(AdultosActivity activity, ArrayList<MovieCategoryItem> categories) {
        // Clearing first lets a repeated call replace the rows instead of appending duplicates.
        activity.container.removeAllViews();
        for (MovieCategoryItem category : categories) {
            ArrayList<MovieItem> samples = category.getSamples();
            // Categories without samples are skipped entirely, so they get no title row either.
            if (samples == null) continue;
            View row = activity.getLayoutInflater().inflate(R.layout.row_categoria_peliculas, activity.container, false);
            ((TextView) row.findViewById(R.id.titulo_categoria)).setText(category.getName());
            RecyclerView movies = row.findViewById(R.id.fila_peliculas);
            movies.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // The lambda captures this category's samples, so the position it receives indexes
            // that row's own list.
            movies.setAdapter(new MovieListAdapter(samples, position -> openMovie(activity, samples, position)));
            activity.container.addView(row);
        }
    }

    // Mismos extras que las películas de las demás pantallas
    private static void openMovie(AdultosActivity activity, ArrayList<MovieItem> samples, int position) {
        MovieItem movie = samples.get(position);
        Intent intent = new Intent(activity, MiniPlayerMovies.class);
        intent.putExtra("movieTitle", movie.getName());
        intent.putExtra("movieUrl", movie.getUrl());
        intent.putExtra("movieIcon", movie.getIcono());
        intent.putExtra("movieIconHorizontal", movie.getIconoHorizontal());
        intent.putExtra("movieDescription", movie.getDescripcion());
        // The whole row is serialized, so the next screen receives the full list the movie came
        // from.
        intent.putExtra("categorySamplesJson", new Gson().toJson(samples));
        activity.startActivity(intent);
    }
}
