package com.example.myapplication;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// Skeleton: completed by the movie screens issue (J11).
public class FullCategoryVertical extends AppCompatActivity {
    public static void onBackClicked(FullCategoryVertical activity, View view) {
    }

    public static void onSearchClicked(FullCategoryVertical activity, View view) {
    }
}
