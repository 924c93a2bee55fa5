/*
 * Shows a portrait series catalogue: a ViewPager2 of recommended series that advances on its own
 * every two seconds, plus one horizontal list for each other category. onCreate sets up the views
 * and then asks Firebase Remote Config for the catalogue URL and a key. When that fetch completes,
 * whether or not it succeeded, a background thread downloads the JSON, parses it with Gson,
 * decrypts episode URLs in place when a key exists, and fills categoryList and recomendadosList.
 * Only then does runOnUiThread build the UI from those lists. Static wrappers let handler objects
 * that hold only the activity reach its private steps.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import runnables.AutoSlideRunnable;

@Keep
public class SeriesVertical extends AppCompatActivity {

    private static final String TAG = "SeriesVertical";

    private FirebaseRemoteConfig remoteConfig;
    /**
     * Stays null until the Remote Config callback runs. downloadAndParse reads it, so the download
     * must not start before that callback has filled it.
     */
    private String seriesJsonUrl = null;
    /**
     * A null or empty key means parseSeries skips decryption and episode URLs stay as received.
     * Otherwise normalizeKey turns it into 16 bytes.
     */
    private String aesKey        = null;

    private TextView   textViewSearch;
    private ViewPager2 viewPagerRecomendados;
    private LinearLayout layoutCategoriesContainer;

    /**
     * Both lists are written by the download thread in parseSeries and read on the main thread in
     * buildUI, which runs only after onSeriesParsed has been posted.
     */
    private final ArrayList<SeriesCategory> categoryList      = new ArrayList<>();
    private final ArrayList<SeriesItem>     recomendadosList  = new ArrayList<>();

    /**
     * Set by decryptSmart when any URL stays encrypted after all its attempts. onSeriesParsed then
     * shows a single warning toast.
     */
    private boolean decryptFailed = false;

    /**
     * Created while the activity is being constructed on the main thread, so runnables posted to
     * it run there.
     */
    private final Handler  handler   = new Handler();
    /**
     * buildRecomendados posts this after 2000 ms. slideRecommended reposts whatever runnable it is
     * handed.
     */
    private final Runnable autoSlide = new AutoSlideRunnable(this, 8);

    // ── Ciclo de vida ──────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_vertical);

        // ── Modo pantalla completa inmersivo ──────────────────────────────
        hideSystemUI();

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Views must be looked up before loading starts, because the parse callback later fills
        // viewPagerRecomendados and layoutCategoriesContainer.
        initViews();
        initRemoteConfigAndLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending slide so the pager isn't moved after the activity is gone.
        handler.removeCallbacks(autoSlide);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System bars can come back while another window or dialog has focus, so immersive mode is
        // reapplied every time focus returns.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    // ── Helpers de inicialización ──────────────────────────────────────────

    /**
     * Activa el modo inmersivo completo:
     * – Oculta la barra de estado.
     * – Oculta la barra de navegación.
     * – Las barras reaparecen al deslizar y vuelven a ocultarse solas.
     *
     * – API 30+: WindowInsetsController.
     * – Versiones anteriores: flags SYSTEM_UI_FLAG_*.
     */
    private void hideSystemUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller =
                    getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(
                        WindowInsets.Type.statusBars()
                                | WindowInsets.Type.navigationBars());
                controller.setSystemBarsBehavior(
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            @SuppressWarnings("deprecation")
            int flags =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    private void initRemoteConfigAndLoad() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(0)
                        .build();
        remoteConfig.setConfigSettingsAsync(settings);
        // The listener fires on both success and failure, so loading always continues from here.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this::onRemoteConfigFetched);
    }

    private void onRemoteConfigFetched(Task<Boolean> task) {
        // A failed fetch is only logged. getString then returns whatever values are already
        // active, or the library's empty default.
        if (!task.isSuccessful()) {
            Log.e(TAG, "RemoteConfig fetch failed, usando defaults hard-codeados");
        }
        seriesJsonUrl = remoteConfig.getString("json_series_url");
        aesKey        = remoteConfig.getString("claveapp");

        // A null or empty URL falls back to the built-in catalogue address.
        if (seriesJsonUrl == null || seriesJsonUrl.isEmpty()) {
            seriesJsonUrl = "https://content.example/main/series4.json";
        }
        // A missing key doesn't stop loading. URLs are simply left as downloaded.
        if (aesKey == null || aesKey.isEmpty()) {
            Log.e(TAG,
                    "\u26a0\ufe0f  No se obtuvo clave AES de RemoteConfig. El campo url no se podr\u00e1 desencriptar.");
        }
        loadSeriesJson();
    }

    private void initViews() {
        textViewSearch               = findViewById(R.id.testTextViewSearch);
        viewPagerRecomendados        = findViewById(R.id.viewPagerRecomendados);
        layoutCategoriesContainer    = findViewById(R.id.layoutCategoriesContainer);
        textViewSearch.setOnClickListener(this::onSearchClicked);
    }

    // ── Carga y parseo ────────────────────────────────────────────────────

    private void loadSeriesJson() {
        // Network I/O is not allowed on the main thread, so download and parsing run together on a
        // new plain thread.
        new Thread(this::downloadAndParse).start();
    }

    private void downloadAndParse() {
        String json = downloadJson(seriesJsonUrl);
        // On null, downloadJson has already logged the cause. Nothing is parsed and the screen
        // keeps no content.
        if (json != null) {
            parseSeries(json);
        } else {
            Log.e(TAG, "No se pudo descargar el JSON");
        }
    }

    private String downloadJson(String urlString) {
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();

            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so each line gets a newline back. The extra
                // whitespace does not matter to Gson.
                sb.append(line).append('\n');
            }
            return sb.toString();

        } catch (IOException e) {
            Log.e(TAG, "downloadJson: " + e.getMessage());
            return null;
        } finally {
            if (conn   != null) conn.disconnect();
            if (reader != null)
                try { reader.close(); } catch (IOException ignored) {}
        }
    }

    private void parseSeries(String json) {
        try {
            SeriesRoot data = new Gson().fromJson(json, SeriesRoot.class);
            // A null result or a missing categorias list is turned into a JsonSyntaxException. The
            // catch below only logs it, so no UI is built.
            if (data == null || data.getCategorias() == null) {
                throw new JsonSyntaxException("Estructura JSON inesperada");
            }

            // Clearing first keeps a repeated parse from piling up duplicate categories.
            categoryList.clear();
            categoryList.addAll(data.getCategorias());

            // Walks categories, series, seasons and episodes, skipping any null level, and
            // replaces each non-empty episode URL with its decrypted form.
            if (aesKey != null && !aesKey.isEmpty()) {
                for (SeriesCategory cat : categoryList) {
                    if (cat.getSeries() == null) continue;
                    for (SeriesItem serie : cat.getSeries()) {
                        if (serie.getTemporadas() == null) continue;
                        for (SeasonItem temp : serie.getTemporadas()) {
                            if (temp.getCapitulos() == null) continue;
                            for (EpisodeItem ep : temp.getCapitulos()) {
                                String raw = ep.getUrl();
                                if (raw != null && !raw.isEmpty()) {
                                    ep.setUrl(decryptSmart(raw));
                                }
                            }
                        }
                    }
                }
            }

            recomendadosList.clear();

            // Only the first category named RECOMENDADOS, in any letter case, feeds the pager. It
            // stays in categoryList too, and buildCategorias skips it by name.
            for (SeriesCategory cat : categoryList) {
                if ("RECOMENDADOS".equalsIgnoreCase(cat.getNombre()) && cat.getSeries() != null) {

                    for (SeriesItem serie : cat.getSeries()) {
                        // A series with no iconPng gets its icono copied in, so every recommended
                        // item carries an image address in that field.
                        if (serie.getIconPng() == null || serie.getIconPng().isEmpty()) {
                            serie.setIconPng(serie.getIcono());
                        }
                        recomendadosList.add(serie);
                    }
                    break;
                }
            }

            // Shuffling gives the pager a new order on each load.
            Collections.shuffle(recomendadosList);

            // The list is trimmed after shuffling, so a list over 200000 keeps a random subset of
            // 200000.
            if (recomendadosList.size() > 200000) {
                recomendadosList.subList(200000, recomendadosList.size()).clear();
            }

            // View work has to happen on the main thread, so building is posted there only after
            // both lists are complete.
            runOnUiThread(this::onSeriesParsed);

        } catch (Exception e) {
            Log.e(TAG, "parseSeries: ", e);
        }
    }

    private void onSeriesParsed() {
        buildUI();
        if (decryptFailed) {
            Toast.makeText(this, "\u26a0\ufe0f  No se pudieron desencriptar algunas URLs de episodios.",
                    Toast.LENGTH_LONG).show();
        }
    }

    // ── Desencriptación ───────────────────────────────────────────────────

    private String decryptSmart(String encrypted) {
        // Up to five attempts run, and the first one that succeeds returns the UTF-8 plaintext. If
        // all five fail, the input comes back unchanged and decryptFailed is set, so that episode
        // keeps its encrypted URL.
        int maxTries = 5;
        for (int i = 1; i <= maxTries; i++) {
            try {
                byte[] key = normalizeKey(aesKey);
                SecretKeySpec ks  = new SecretKeySpec(key, "AES");
                // ECB with PKCS5 padding takes no IV, so the Base64-decoded bytes are the whole
                // ciphertext.
                Cipher        ciph = Cipher.getInstance("AES/ECB/PKCS5Padding");
                ciph.init(Cipher.DECRYPT_MODE, ks);
                byte[] cleartext = ciph.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
                return new String(cleartext, StandardCharsets.UTF_8);
            } catch (Exception e) {
                Log.w(TAG, "Intento " + i + " de desencriptar fall\u00f3: " + e.getMessage());
            }
        }
        decryptFailed = true;
        Log.e(TAG, "No se pudo desencriptar URL tras " + maxTries + " intentos. Devolviendo original.");
        return encrypted;
    }

    private byte[] normalizeKey(String rawKey) {
        // Surrounding whitespace is removed before either reading of the key is tried.
        String trimmed = rawKey.trim();
        try {
            // A value that decodes as Base64 to exactly 16 bytes is used directly, such as a
            // 24-character padded Base64 string. A 16-character plain key decodes to only 12
            // bytes, or throws, and falls through.
            byte[] maybeBase64 = Base64.decode(trimmed, Base64.DEFAULT);
            if (maybeBase64.length == 16) return maybeBase64;
        } catch (IllegalArgumentException ignored) {}

        // Otherwise the UTF-8 bytes are used as they are if there are exactly 16 of them.
        byte[] keyBytes = trimmed.getBytes(StandardCharsets.UTF_8);
        if (keyBytes.length == 16) return keyBytes;

        // Any other length is cut or padded to 16 bytes. For example, a 20-byte key keeps its
        // first 16 bytes, and a 10-byte key gets 6 zero bytes appended.
        byte[] padded = new byte[16];
        System.arraycopy(keyBytes, 0, padded, 0, Math.min(keyBytes.length, 16));
        return padded;
    }

    // ── Construcción de la UI ─────────────────────────────────────────────
    private void buildUI() {
        buildRecomendados();
        buildCategorias();
    }

    private void buildRecomendados() {
        // With no recommended series, the pager gets no adapter and auto-slide is never scheduled.
        if (recomendadosList.isEmpty()) {
            return;
        }

        RecomendadosPagerAdapter adapter =
                new RecomendadosPagerAdapter(
                        recomendadosList,
                        viewPagerRecomendados,
                        new SeriesVerticalCompleteListener(this)
                );

        viewPagerRecomendados.setAdapter(adapter);

        // Removing before posting keeps a rebuild from leaving two slide loops running at once.
        handler.removeCallbacks(autoSlide);
        handler.postDelayed(autoSlide, 2000);
    }

    private void buildCategorias() {
        // Clears earlier rows so a rebuild doesn't show categories twice.
        layoutCategoriesContainer.removeAllViews();

        for (SeriesCategory category : categoryList) {
            // RECOMENDADOS already fills the pager, so it gets no row here.
            if ("RECOMENDADOS".equalsIgnoreCase(category.getNombre())) continue;

            View catView = getLayoutInflater()
                    .inflate(R.layout.item_vertical_series_list, layoutCategoriesContainer, false);

            TextView  txtCategory    = catView.findViewById(R.id.textViewVerticalGridTitle);
            RecyclerView rv          = catView.findViewById(R.id.recyclerViewVerticalGridChannels);

            txtCategory.setText(category.getNombre());
            rv.setLayoutManager(
                    new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            // Each row gets a fresh list, empty when the category has no series, so the adapter
            // never receives null.
            ArrayList<SeriesItem> seriesList = new ArrayList<>();
            if (category.getSeries() != null) {
                seriesList.addAll(category.getSeries());
            }
            rv.setAdapter(new SeriesVerticalListAdapter(this, seriesList));

            layoutCategoriesContainer.addView(catView);
        }
    }

    // ── Navegación ────────────────────────────────────────────────────────

    private void onSearchClicked(View v) {
        startActivity(new Intent(this, SearchActivityVertical.class));
    }

    /**
     * Static entry points let handler classes that hold only the activity call its private
     * methods. Both open paths lead to the same navigation.
     */
    public static void openSeriesFromAdapter(SeriesVertical activity, SeriesItem item) {
        activity.navigateToSeries(item);
    }

    public static void openSeriesFromRecommended(SeriesVertical activity, SeriesItem item) {
        activity.navigateToSeries(item);
    }

    public static void openSearch(SeriesVertical activity, View view) {
        activity.onSearchClicked(view);
    }

    public static void onRemoteConfigFetched(SeriesVertical activity, Task<Boolean> task) {
        activity.onRemoteConfigFetched(task);
    }

    public static void onSeriesParsed(SeriesVertical activity) {
        activity.onSeriesParsed();
    }

    public static void fetchSeriesJson(SeriesVertical activity) {
        activity.downloadAndParse();
    }

    /**
     * Pasa a la siguiente página recomendada (vuelve a la primera tras la última) y reprograma
     * el avance en 2 segundos.
     */
    public static void slideRecommended(SeriesVertical activity, Runnable next) {
        RecyclerView.Adapter<?> adapter = activity.viewPagerRecomendados.getAdapter();
        // With no adapter or no pages, the method returns without reposting, which ends the slide
        // cycle.
        if (adapter == null || adapter.getItemCount() == 0) return;
        // For example, with 5 pages and page 4 showing, (4 + 1) % 5 = 0, which wraps back to the
        // first page.
        int page = (activity.viewPagerRecomendados.getCurrentItem() + 1) % adapter.getItemCount();
        activity.viewPagerRecomendados.setCurrentItem(page, true);
        activity.handler.postDelayed(next, 2000);
    }

    private void navigateToSeries(SeriesItem item) {
        // The chosen series is passed as JSON in the static PlayerUtils.selectedCategory field,
        // and the Intent itself carries no extras.
        PlayerUtils.selectedCategory = new Gson().toJson(item);
        startActivity(new Intent(this, MiniPlayerSeriesVertical.class));
    }
}
