/*
 * Portrait movie screen. After the remote config fetch it downloads the movie catalogue on a
 * background thread, then posts either the categories or a failure message to the UI thread
 * through TaskRunnable. downloadCategories is static and is also called by the landscape screen,
 * so both screens share one download and link-decryption path. This class only creates the public
 * view and list fields; it does not fill them itself.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.playback.TaskRunnable;
import app.player.ui.ClickDispatcher;

import java.util.ArrayList;

public class PeliSeriesVertical extends AppCompatActivity {
    public final ArrayList<MovieCategoryItem> items = new ArrayList<>();
    public final ArrayList<MovieItem> pendingItems = new ArrayList<>();
    public ViewPager2 pager;
    public LinearLayout container;

    /**
     * Downloads the movie catalogue named by the remote value urlKey and decrypts its movie URLs
     * with claveapp, as the search screens do; null when the download fails. Not for the UI thread.
     */
    public static ArrayList<MovieCategoryItem> downloadCategories(FirebaseRemoteConfig remoteConfig, String urlKey) {
        // downloadText gives null when the download fails, and that null is returned unchanged as
        // the failure signal.
        String json = SearchActivityVertical.downloadText(remoteConfig.getString(urlKey));
        if (json == null) return null;
        // The claveapp key is read once and reused for every link in the catalogue.
        String key = remoteConfig.getString("claveapp");
        ArrayList<MovieCategoryItem> categories = PlayerUtils.parseCategories(json);
        for (MovieCategoryItem category : categories) {
            // A category without a samples list is skipped, so it does not stop the rest from
            // being decrypted.
            if (category.getSamples() == null) continue;
            for (MovieItem movie : category.getSamples()) {
                // Each URL is replaced in place, so the returned objects already carry decrypted
                // links.
                movie.setUrl(SearchActivityVertical.decryptLink(movie.getUrl(), key));
            }
        }
        return categories;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_vertical);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        pager = findViewById(R.id.viewPagerRecomendados);
        container = findViewById(R.id.layoutCategoriesContainer);
        findViewById(R.id.testTextViewSearch).setOnClickListener(new ClickDispatcher(this, 14));

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The fetch result is not checked: the catalogue URL comes from whatever values are
        // active. The new thread keeps the network work off the UI thread.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> new Thread(() -> {
            ArrayList<MovieCategoryItem> categories = downloadCategories(remoteConfig, "json_pelis_url");
            runOnUiThread(categories != null
                    ? new TaskRunnable(this, categories, 16)
                    : new TaskRunnable(this, "No se pudieron cargar las películas", 17));
        }).start());
    }
}
