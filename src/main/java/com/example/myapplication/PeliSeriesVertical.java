package com.example.myapplication;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

// Skeleton: completed by the movie screens issue (J10).
public class PeliSeriesVertical extends AppCompatActivity {
    public static final int defaultFlag = 0;
    public static final int mode = 0;
    public static final int classValue = 0;
    public final ArrayList<MovieCategoryItem> items = new ArrayList<>();
    public final ArrayList<MovieItem> pendingItems = new ArrayList<>();
    public ViewPager2 pager;
    public LinearLayout container;
}
