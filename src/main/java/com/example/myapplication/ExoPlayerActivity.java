package com.example.myapplication;

import androidx.appcompat.app.AppCompatActivity;

// Skeleton: completed by the series screens issue (J20).
public class ExoPlayerActivity extends AppCompatActivity {
    public static void showSecurityMessage(ExoPlayerActivity activity, String message) {
    }
}
