package com.example.myapplication;

import androidx.appcompat.app.AppCompatActivity;

// Skeleton: completed by the movie screens issue (J14).
public class FullScreenPlayerActivity extends AppCompatActivity {
}
