package com.example.myapplication;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// Skeleton: completed by the series screens issue (J19).
public class FullScreenPlayerActivitySeries extends AppCompatActivity {
    public static void hideControls(FullScreenPlayerActivitySeries activity) {
    }

    public static void onBackButtonClicked(FullScreenPlayerActivitySeries activity, View view) {
    }

    public static void onNextButtonClicked(FullScreenPlayerActivitySeries activity, View view) {
    }

    public static void playNextEpisode(FullScreenPlayerActivitySeries activity) {
    }
}
