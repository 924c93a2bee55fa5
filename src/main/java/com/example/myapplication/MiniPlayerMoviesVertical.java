package com.example.myapplication;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// Skeleton: completed by the movie screens issue (J13).
public class MiniPlayerMoviesVertical extends AppCompatActivity {
    public boolean descriptionExpanded;
    public TextView descriptionTextView;
    public Button toggleInfoButton;

    public void playMovie() {
    }
}
