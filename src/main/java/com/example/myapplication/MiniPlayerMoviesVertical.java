/*
 * Portrait movie detail screen that rebuilds a MovieItem from the shared JSON static and shows its
 * title, category, poster and description. A toggle button and a play button are wired through
 * listeners of kinds 0 and 1. Playing goes through FullScreenPlayerActivity.intentFor, so only
 * fields carried in that JSON reach the player.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

/**
 * Portrait movie details. The movie arrives in PlayerUtils.selectedMovieJson (name, descripcion,
 * url, icono) and its category in the extra movieCategory.
 */
public class MiniPlayerMoviesVertical extends AppCompatActivity {
    public boolean descriptionExpanded;
    public TextView descriptionTextView;
    public Button toggleInfoButton;
    public MovieItem movie;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_player_movies_vertical);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        // The static must hold a movie before this screen starts; Gson returns null for a null
        // string.
        movie = new Gson().fromJson(PlayerUtils.selectedMovieJson, MovieItem.class);
        ((TextView) findViewById(R.id.mv_title)).setText(movie.getName());
        ((TextView) findViewById(R.id.mv_category)).setText(getIntent().getStringExtra("movieCategory"));
        Glide.with(this).load(movie.getIcono()).placeholder(android.R.drawable.ic_menu_gallery).into((ImageView) findViewById(R.id.mv_poster));
        descriptionTextView = findViewById(R.id.mv_description);
        descriptionTextView.setText(movie.getDescripcion());
        toggleInfoButton = findViewById(R.id.mv_toggle);
        toggleInfoButton.setOnClickListener(new MiniPlayerMoviesVerticalClickListener(this, 0));
        findViewById(R.id.mv_play).setOnClickListener(new MiniPlayerMoviesVerticalClickListener(this, 1));
    }

    public void playMovie() {
        // Uses the movie parsed in onCreate, so the player gets only the fields the JSON carried.
        startActivity(FullScreenPlayerActivity.intentFor(this, movie));
    }
}
