package com.example.myapplication;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// Skeleton: completed by the movie screens issue (J12).
public class MiniPlayerMovies extends AppCompatActivity {
    public static void onPlayClicked(MiniPlayerMovies activity, View view) {
    }

    public static void onMoreInfoClicked(MiniPlayerMovies activity, View view) {
    }

    public static void onMovieSelected(MiniPlayerMovies activity, int position) {
    }
}
