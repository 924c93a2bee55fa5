/*
 * Landscape movie detail screen built from intent extras, with a horizontal row of related movies
 * decoded from a JSON extra. The public fields hold the movie now on screen; picking a related
 * movie overwrites them and redraws, so play always starts whichever movie is shown. The play
 * button builds the full-screen player's intent from those fields, and the info button toggles the
 * description between three lines and its full length. Click handling is wired through listeners
 * of kinds 0, 1 and 12 that are given this activity.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.playback.ItemSelectListener;

import java.util.ArrayList;

/**
 * Movie details with play, more information and the related movies of categorySamplesJson.
 */
public class MiniPlayerMovies extends AppCompatActivity {
    /**
     * Describe the movie now on screen; onMovieSelected replaces all five together.
     */
    public String title, url, icon, iconHorizontal, description;
    /**
     * Never null after onCreate; the adapter reads it by position.
     */
    public ArrayList<MovieItem> related;
    public ImageView backdropView, posterView;
    public TextView titleView, descriptionView;
    /**
     * False means the description is collapsed; each info click flips it.
     */
    public boolean descriptionExpanded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_player_movies);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        backdropView = findViewById(R.id.mini_backdrop);
        posterView = findViewById(R.id.mini_poster);
        titleView = findViewById(R.id.mini_title);
        descriptionView = findViewById(R.id.mini_description);
        findViewById(R.id.mini_play).setOnClickListener(new MiniPlayerMoviesClickListener(this, 0));
        findViewById(R.id.mini_info).setOnClickListener(new MiniPlayerMoviesClickListener(this, 1));

        Intent intent = getIntent();
        title = intent.getStringExtra("movieTitle");
        url = intent.getStringExtra("movieUrl");
        icon = intent.getStringExtra("movieIcon");
        iconHorizontal = intent.getStringExtra("movieIconHorizontal");
        description = intent.getStringExtra("movieDescription");
        // Gson returns null when the extra is absent, hence the fallback below.
        related = new Gson().fromJson(intent.getStringExtra("categorySamplesJson"), new TypeToken<ArrayList<MovieItem>>() {}.getType());
        // The movie grid sends no related movies.
        if (related == null) related = new ArrayList<>();
        showMovie();

        // One listener instance serves every related poster row.
        MovieClickListener listener = new ItemSelectListener(this, 12);
        RecyclerView relatedView = findViewById(R.id.mini_related);
        relatedView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter reads the related list by reference; it never changes after onCreate, so no
        // notify calls are needed.
        relatedView.setAdapter(new RecyclerView.Adapter<MovieViewHolder>() {
            @Override
            public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MovieViewHolder(getLayoutInflater().inflate(R.layout.item_movie_poster, parent, false), listener);
            }

            @Override
            public void onBindViewHolder(MovieViewHolder holder, int position) {
                MovieItem movie = related.get(position);
                holder.label.setText(movie.getName());
                // Glide bound to the activity cancels these loads when the screen is destroyed.
                Glide.with(MiniPlayerMovies.this).load(movie.getIcono()).placeholder(android.R.drawable.ic_menu_gallery).into(holder.image);
            }

            @Override
            public int getItemCount() {
                return related.size();
            }
        });
    }

    private void showMovie() {
        titleView.setText(title);
        descriptionView.setText(description);
        // Unlike the poster, the backdrop has no placeholder.
        Glide.with(this).load(iconHorizontal).into(backdropView);
        Glide.with(this).load(icon).placeholder(android.R.drawable.ic_menu_gallery).into(posterView);
    }

    public static void onPlayClicked(MiniPlayerMovies activity, View view) {
        // Same extras as FullScreenPlayerActivity.intentFor, built from the fields because they
        // may describe a related movie chosen later.
        Intent intent = new Intent(activity, FullScreenPlayerActivity.class);
        intent.putExtra("movieTitle", activity.title);
        intent.putExtra("movieUrl", activity.url);
        intent.putExtra("movieIcon", activity.icon);
        intent.putExtra("movieIconHorizontal", activity.iconHorizontal);
        activity.startActivity(intent);
    }

    // Shows the whole description, or 3 lines again.
    public static void onMoreInfoClicked(MiniPlayerMovies activity, View view) {
        activity.descriptionExpanded = !activity.descriptionExpanded;
        activity.descriptionView.setMaxLines(activity.descriptionExpanded ? Integer.MAX_VALUE : 3);
    }

    // A related movie becomes the one shown and played.
    public static void onMovieSelected(MiniPlayerMovies activity, int position) {
        // The related list is left unchanged, so the chosen movie stays in the row alongside the
        // others.
        MovieItem movie = activity.related.get(position);
        activity.title = movie.getName();
        activity.url = movie.getUrl();
        activity.icon = movie.getIcono();
        activity.iconHorizontal = movie.getIconoHorizontal();
        activity.description = movie.getDescripcion();
        // Only text and images refresh; the description keeps its current expanded or collapsed
        // state.
        activity.showMovie();
    }
}
