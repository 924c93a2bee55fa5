/*
 * Series browsing screen with a collapsible side menu (movies, series, search) and horizontal rows
 * of series grouped by category. onCreate wires views and listeners, then fetches Remote Config
 * with a series JSON URL default and hands completion to ItemSelectListener. parseJson turns JSON
 * into SeriesRoot, decrypts every episode URL in place with the given key and posts TaskRunnable
 * to the UI thread, or posts SeriesUiRunnable on any exception. createCategoryRow builds one
 * shuffled row per category, and bindSeriesDetails fills the header. D-pad left on a row's first
 * item opens the menu; right, back or escape closes it and returns focus to lastFocusedView.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import app.playback.ItemSelectListener;
import app.playback.TaskRunnable;
import app.player.ui.SeriesRowAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Series extends AppCompatActivity {
    public LinearLayout sidebarLayout;
    public LinearLayout moviesMenuItem;
    public LinearLayout seriesMenuItem;
    public LinearLayout searchMenuItem;
    /**
     * onKeyDown branches on this flag; setMenuExpanded keeps it in step with the sidebar width and
     * labels.
     */
    public boolean menuExpanded = false;
    /**
     * Focus target restored when the menu closes; when it is null, focus is not moved.
     */
    public View lastFocusedView = null;
    public LinearLayout categoriesContainer;
    public ImageView logoImage;
    public ImageView iconImage;
    public TextView titleText;
    public TextView descriptionText;
    public FirebaseRemoteConfig remoteConfig;
    public final HashMap<String, SeriesItem> categoryMap = new HashMap<>();
    public final ArrayList<SeriesCategory> itemList = new ArrayList<>();

    /**
     * Walks categories, series, seasons and episodes, skipping any null level, and replaces each
     * episode URL in place with the AES/ECB decryption of its Base64 text. The key bytes are the
     * key string's UTF-8 bytes as they are, so only 16, 24 or 32 bytes form an AES key. Any other
     * length, bad Base64 or bad padding leaves that URL unchanged and only logs a warning. A null
     * list or a null or empty key returns at once.
     */
    public static void decryptEpisodeUrls(ArrayList<SeriesCategory> categories, String key) {
        if (categories == null || key == null || key.isEmpty()) return;

        for (SeriesCategory category : categories) {
            if (category.getSeries() == null) continue;
            for (SeriesItem series : category.getSeries()) {
                if (series.getTemporadas() == null) continue;
                for (SeasonItem season : series.getTemporadas()) {
                    if (season.getCapitulos() == null) continue;
                    for (EpisodeItem episode : season.getCapitulos()) {
                        String encryptedUrl = episode.getUrl();
                        String decryptedUrl = encryptedUrl;

                        if (encryptedUrl != null && !encryptedUrl.isEmpty() && !key.isEmpty()) {
                            try {
                                SecretKeySpec secretKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
                                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                                byte[] decodedBytes = Base64.decode(encryptedUrl, Base64.DEFAULT);
                                byte[] decryptedBytes = cipher.doFinal(decodedBytes);
                                // The plain bytes are decoded with the platform default charset,
                                // which is UTF-8 on Android.
                                decryptedUrl = new String(decryptedBytes);
                            } catch (Exception e) {
                                Log.w("EncryptionUtilSeries", "Fallo al desencriptar, devolviendo original. Es posible que no estuviera encriptado. String: " + encryptedUrl);
                            }
                        }
                        // Written back even when decryption failed, so each episode ends up with
                        // either its decrypted or its original value.
                        episode.setUrl(decryptedUrl);
                    }
                }
            }
        }
    }

    /**
     * Expanded shows the three labels and uses the wide dimension. Collapsed sets them to GONE so
     * they take no space and uses the narrow one.
     */
    public final void setMenuExpanded(boolean expand) {
        this.menuExpanded = expand;
        int textVisibility = expand ? View.VISIBLE : View.GONE;
        TextView moviesText = moviesMenuItem.findViewById(R.id.menu_movies_text);
        TextView seriesText = seriesMenuItem.findViewById(R.id.menu_series_text);
        TextView searchText = searchMenuItem.findViewById(R.id.menu_search_text);
        // The label text is set on every call, replacing whatever the layout held.
        moviesText.setText("Películas");
        seriesText.setText("Series");
        searchText.setText("Buscar");
        moviesText.setVisibility(textVisibility);
        seriesText.setVisibility(textVisibility);
        searchText.setVisibility(textVisibility);
        ViewGroup.LayoutParams params = sidebarLayout.getLayoutParams();
        // getDimension returns pixels for the current density, cut to an int here, so 200.7 px
        // becomes 200.
        int widthPx = (int) (getResources().getDimension(expand ? R.dimen.sidebar_width_expanded : R.dimen.sidebar_width_collapsed));
        params.width = widthPx;
        // Setting the params back is what applies the new width.
        sidebarLayout.setLayoutParams(params);
        sidebarLayout.requestLayout();
    }

    public final void bindSeriesDetails(SeriesItem series) {
        // A null series leaves the header as it was.
        if (series == null) return;
        Glide.with(this).load(series.getLogoHorizontal()).into(logoImage);
        // The icon view is hidden when there is no icon URL, so the previous series' icon does not
        // stay on screen.
        if (!TextUtils.isEmpty(series.getIconPng())) {
            iconImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(series.getIconPng()).into(iconImage);
        } else {
            iconImage.setVisibility(View.GONE);
        }
        // Year 2020 and genre Drama give "2020 | Drama | HD"; the HD part is fixed.
        String details = series.getAnio() + " | " + series.getGenero() + " | HD";
        titleText.setText(details);
        descriptionText.setText(series.getDescripcion());
    }

    public final View createCategoryRow(SeriesCategory category) {
        // A category with no series gives an empty placeholder View, so callers can add the result
        // without a null check.
        if (category.getSeries() == null || category.getSeries().isEmpty()) return new View(this);
        // Inflated against the container for layout params but not attached; the caller adds the
        // returned view.
        View rowView = getLayoutInflater().inflate(R.layout.row_categoria_peliculas, categoriesContainer, false);
        TextView titleView = rowView.findViewById(R.id.titulo_categoria);
        RecyclerView recyclerView = rowView.findViewById(R.id.fila_peliculas);
        titleView.setText(category.getNombre());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The list is copied before shuffling so the category's own order is untouched, and each
        // call gives a new random order.
        ArrayList<SeriesItem> limitedSeries = new ArrayList<>(category.getSeries());
        Collections.shuffle(limitedSeries);
        // At most 200 series per row. Because the shuffle comes first, a category of 500 shows a
        // random 200 each time.
        if (limitedSeries.size() > 200) limitedSeries = new ArrayList<>(limitedSeries.subList(0, 200));
        recyclerView.setAdapter(new SeriesRowAdapter(limitedSeries, new SeriesConsumer(this, 0), new SeriesConsumer(this, 1), new SeriesConsumer(this, 2)));
        return rowView;
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        sidebarLayout = findViewById(R.id.sidebar_layout);
        moviesMenuItem = findViewById(R.id.menu_movies);
        seriesMenuItem = findViewById(R.id.menu_series);
        searchMenuItem = findViewById(R.id.menu_search);
        logoImage = findViewById(R.id.logo_serie);
        iconImage = findViewById(R.id.iconPng_image);
        titleText = findViewById(R.id.titulo_serie);
        descriptionText = findViewById(R.id.descripcion_serie);
        categoriesContainer = findViewById(R.id.contenedor_categorias);
        // The three menu items share one focus effect mode and one key listener; only the click
        // codes 0, 1 and 2 tell them apart.
        moviesMenuItem.setOnFocusChangeListener(new FocusEffectListener(3));
        seriesMenuItem.setOnFocusChangeListener(new FocusEffectListener(3));
        searchMenuItem.setOnFocusChangeListener(new FocusEffectListener(3));
        moviesMenuItem.setOnClickListener(new SeriesClickListener(this, 0));
        seriesMenuItem.setOnClickListener(new SeriesClickListener(this, 1));
        searchMenuItem.setOnClickListener(new SeriesClickListener(this, 2));
        KeyEventListener keyListener = new KeyEventListener(this, 6);
        moviesMenuItem.setOnKeyListener(keyListener);
        seriesMenuItem.setOnKeyListener(keyListener);
        searchMenuItem.setOnKeyListener(keyListener);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build();
        remoteConfig.setConfigSettingsAsync(settings);
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("json_series_url", "https://media.example/panelseries/series.json");
        defaults.put("claveapp", "");
        remoteConfig.setDefaultsAsync(defaults);
        // Completion goes to ItemSelectListener, bound to this activity's lifecycle.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new ItemSelectListener(this, 23));
    }

    /**
     * Parsing and decryption run on the calling thread, and only the UI updates are posted with
     * runOnUiThread, so this may be called off the main thread.
     */
    public final void parseJson(String json, String key) {
        try {
            SeriesRoot seriesData = new Gson().fromJson(json, SeriesRoot.class);
            // Gson returns null for an empty document, and a missing category list gives null too;
            // neither case posts a runnable.
            if (seriesData != null && seriesData.getCategorias() != null) {
                Series.decryptEpisodeUrls(seriesData.getCategorias(), key);
                runOnUiThread(new TaskRunnable(this, seriesData, 21));
            }
        } catch (Exception e) {
            // Any exception during parsing or decryption posts the error runnable instead.
            runOnUiThread(new SeriesUiRunnable(this, 2));
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left acts only while the menu is collapsed and focus sits inside a RecyclerView row;
        // otherwise the key falls through to default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !menuExpanded) {
            View focusedView = getCurrentFocus();
            if (focusedView != null && focusedView.getParent() instanceof RecyclerView) {
                RecyclerView parentRecycler = (RecyclerView) focusedView.getParent();
                // Opens the side menu when moving left from the first item of a row.
                if (parentRecycler.getChildAdapterPosition(focusedView) == 0) {
                    setMenuExpanded(true);
                    seriesMenuItem.requestFocus();
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && menuExpanded) {
            setMenuExpanded(false);
            if (lastFocusedView != null) lastFocusedView.requestFocus();
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_BACK) && menuExpanded) {
            setMenuExpanded(false);
            if (lastFocusedView != null) lastFocusedView.requestFocus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
