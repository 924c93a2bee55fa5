package com.example.myapplication;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

// Skeleton: completed by the series screens issue (J17).
public class MiniPlayerSeries extends AppCompatActivity {
    private RecyclerView recyclerView;

    public static RecyclerView getRecyclerView(MiniPlayerSeries activity) {
        return activity.recyclerView;
    }

    public static void onSeasonSelected(MiniPlayerSeries activity, int position) {
    }

    public static void onEpisodeSelected(MiniPlayerSeries activity, int position) {
    }
}
