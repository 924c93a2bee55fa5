/*
 * Shows one movie category's titles in a three-column grid. On create it refreshes Remote Config,
 * downloads the whole movie catalogue on a background thread, then, back on the UI thread, copies
 * the matching category's samples into the list the adapter already holds. A tapped movie is
 * written as JSON into a shared static before the portrait detail screen opens, and the back and
 * search buttons use listener kinds 0 and 1.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * All the movies of the category named by the extra categoryName, in a grid.
 */
public class FullCategoryVertical extends AppCompatActivity {
    public String categoryName;
    /**
     * Final and shared with the adapter, so it is filled in place rather than replaced; it stays
     * empty until the download finishes.
     */
    public final ArrayList<MovieItem> movies = new ArrayList<>();
    public RecyclerView grid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_category_vertical);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        categoryName = getIntent().getStringExtra("categoryName");
        ((TextView) findViewById(R.id.full_title)).setText(categoryName);
        findViewById(R.id.full_back).setOnClickListener(new FullCategoryClickListener(this, 0));
        findViewById(R.id.full_search).setOnClickListener(new FullCategoryClickListener(this, 1));
        grid = findViewById(R.id.full_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new MovieListAdapter(movies, this::openMovie));

        // The category's movies come from the catalogue, loaded again.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The download runs once the fetch completes, whatever its outcome, on a new thread so
        // network work stays off the main thread.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> new Thread(() -> {
            ArrayList<MovieCategoryItem> categories = PeliSeriesVertical.downloadCategories(remoteConfig, "json_pelis_url");
            // A null result leaves the grid empty; otherwise views are updated back on the UI
            // thread, the only thread allowed to touch them.
            if (categories != null) runOnUiThread(() -> showCategory(categories));
        }).start());
    }

    private void showCategory(ArrayList<MovieCategoryItem> categories) {
        for (MovieCategoryItem category : categories) {
            // Exact name match; the first matching category wins, and no match leaves the grid
            // empty.
            if (category.getName().equals(categoryName)) {
                movies.addAll(category.getSamples());
                // A full-set notify suffices because the list was empty and this is its only
                // change.
                grid.getAdapter().notifyDataSetChanged();
                return;
            }
        }
    }

    // The movie goes to the portrait detail screen through the same static as the category rows.
    private void openMovie(int position) {
        MovieItem item = movies.get(position);
        JsonObject json = new JsonObject();
        json.addProperty("name", item.getName());
        json.addProperty("descripcion", item.getDescripcion());
        json.addProperty("url", item.getUrl());
        json.addProperty("icono", item.getIcono());
        // Only these four fields travel; any other MovieItem field is absent when the detail
        // screen parses this JSON.
        PlayerUtils.selectedMovieJson = json.toString();
        Intent intent = new Intent(this, MiniPlayerMoviesVertical.class);
        // The detail screen shows this name as the movie's category.
        intent.putExtra("movieCategory", categoryName);
        startActivity(intent);
    }

    public static void onBackClicked(FullCategoryVertical activity, View view) {
        activity.finish();
    }

    public static void onSearchClicked(FullCategoryVertical activity, View view) {
        activity.startActivity(new Intent(activity, SearchActivityVertical.class));
    }
}
