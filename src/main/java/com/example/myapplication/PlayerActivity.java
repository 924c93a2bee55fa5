package com.example.myapplication;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// Skeleton: completed by the live player issue (J3).
public class PlayerActivity extends AppCompatActivity {
    public static void handleControlClick(View view) {
    }
}
