package com.example.myapplication;

import androidx.appcompat.app.AppCompatActivity;

// Skeleton: completed by the series screens issue (J18).
public class MiniPlayerSeriesVertical extends AppCompatActivity {
    public static void onPositionSelected(MiniPlayerSeriesVertical activity, int position) {
    }

    public static void onSelect(MiniPlayerSeriesVertical activity, int position) {
    }
}
