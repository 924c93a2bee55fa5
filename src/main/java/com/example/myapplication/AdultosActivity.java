package com.example.myapplication;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

// Skeleton: completed by the adult section issue (J6).
public class AdultosActivity extends AppCompatActivity {
    public static void applyCategories(AdultosActivity activity, ArrayList<MovieCategoryItem> categories) {
    }
}
