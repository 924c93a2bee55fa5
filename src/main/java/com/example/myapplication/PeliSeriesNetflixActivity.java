package com.example.myapplication;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

// Skeleton: completed by the movie screens issue (J8).
public class PeliSeriesNetflixActivity extends AppCompatActivity {
    public static void applyCategories(PeliSeriesNetflixActivity activity, ArrayList categories) {
    }

    public static void showMessage(PeliSeriesNetflixActivity activity, String message) {
    }

    public static void showMovieDetails(PeliSeriesNetflixActivity activity, MovieItem movie) {
    }

    public static void onCardFocused(PeliSeriesNetflixActivity activity, View card) {
    }

    public static void applyFocusEffect(View view, boolean hasFocus) {
    }

    public static void handleButtonClick(PeliSeriesNetflixActivity activity, View view) {
    }

    public static void handleMenuClick(PeliSeriesNetflixActivity activity, View view) {
    }

    public static void handleCardClick(PeliSeriesNetflixActivity activity, View view) {
    }

    public static void handleViewClick(View view) {
    }

    public static void handleLayoutClick(View view) {
    }
}
