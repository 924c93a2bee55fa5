/*
 * Search screen driven by an on-screen keyboard. A six-column grid holds the keys A–Z, 0–9,
 * delete, space and OK, and a four-column grid shows results backed by filteredItems. Kind 0 of
 * SearchResultsTask is posted to the key grid. Kind 1 runs on a new thread once the remote config
 * fetch completes and the catalogue URLs and key have been copied into fields. The static helpers
 * delegate downloading and link decryption to SearchActivityVertical, while decryptSmart uses
 * EncryptionUtil with decryptKey.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends AppCompatActivity {
    /**
     * Typed text; it starts empty rather than null.
     */
    public String query = "";
    public TextView countText;
    public final ArrayList filteredItems = new ArrayList<>();
    public final ArrayList seriesList = new ArrayList<>();
    public int pageSize = 20;
    public SearchResultsAdapter resultsAdapter;
    public RecyclerView letterGrid;
    public String moviesJsonUrl = "https://raw.githubs4.json";
    public String seriesJsonUrl = "https://raw.githuain/series4.json";
    /**
     * Set only when the fetch completes and null before that.
     */
    public String decryptKey;
    public ImageView posterView;

    public static String fetchText(String url) {
        return SearchActivityVertical.downloadText(url);
    }

    public static String decryptLayered(String text, String key) {
        return SearchActivityVertical.decryptLink(text, key);
    }

    // A null url leaves the poster empty.
    public static void loadPoster(SearchActivity activity, String url) {
        Glide.with(activity).load(url).into(activity.posterView);
    }

    public String decryptSmart(String text) {
        return EncryptionUtil.decrypt(text, decryptKey);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        countText = findViewById(R.id.search_count);
        posterView = findViewById(R.id.search_poster);
        letterGrid = findViewById(R.id.letter_grid);
        RecyclerView results = findViewById(R.id.search_results);

        OnItemClickListener listener = new OnItemClickListener(this);
        ArrayList<String> keys = new ArrayList<>();
        // Key order is A–Z, then 0–9, then <<, space and OK: 39 keys, which fill six rows of six
        // plus three keys in a seventh row.
        for (char c = 'A'; c <= 'Z'; c++) keys.add(String.valueOf(c));
        for (char c = '0'; c <= '9'; c++) keys.add(String.valueOf(c));
        keys.add("<<");
        keys.add(" ");
        keys.add("OK");
        letterGrid.setLayoutManager(new GridLayoutManager(this, 6));
        letterGrid.setAdapter(new MixedAdapter(keys, listener, 3));
        results.setLayoutManager(new GridLayoutManager(this, 4));
        resultsAdapter = new SearchResultsAdapter(this, filteredItems, listener);
        results.setAdapter(resultsAdapter);
        // post defers kind 0 to a later turn of the UI thread, after onCreate has returned.
        letterGrid.post(new SearchResultsTask(this, 0));

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("json_pelis_url", moviesJsonUrl);
        defaults.put("json_series_url", seriesJsonUrl);
        defaults.put("claveapp", "");
        remoteConfig.setDefaultsAsync(defaults);
        // Failed fetches keep the defaults; the downloads run off the UI thread.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> {
            // The fields are updated on the UI thread before kind 1 starts, so the background task
            // sees the values that are active after the fetch.
            moviesJsonUrl = remoteConfig.getString("json_pelis_url");
            seriesJsonUrl = remoteConfig.getString("json_series_url");
            decryptKey = remoteConfig.getString("claveapp");
            new Thread(new SearchResultsTask(this, 1)).start();
        });
    }
}
