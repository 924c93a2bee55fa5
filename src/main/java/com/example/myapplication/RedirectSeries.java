package com.example.myapplication;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

// Skeleton: completed by the series screens issue (J20).
public class RedirectSeries extends AppCompatActivity {
    public final ArrayList<MovieItem> episodes = new ArrayList<>();
}
