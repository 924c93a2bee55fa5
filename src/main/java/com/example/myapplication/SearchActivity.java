package com.example.myapplication;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// Skeleton: completed by the search screens issue (J21).
public class SearchActivity extends AppCompatActivity {
    public String query = "";
    public TextView countText;
    public final ArrayList filteredItems = new ArrayList<>();
    public final ArrayList seriesList = new ArrayList<>();
    public int pageSize = 20;
    public SearchResultsAdapter resultsAdapter;
    public RecyclerView letterGrid;
    public String moviesJsonUrl;
    public String seriesJsonUrl;
    public String decryptKey;

    public static String fetchText(String url) {
        return SearchActivityVertical.downloadText(url);
    }

    public static String decryptLayered(String text, String key) {
        return SearchActivityVertical.decryptLink(text, key);
    }

    public static void loadPoster(SearchActivity activity, String url) {
    }

    public String decryptSmart(String text) {
        return text;
    }
}
