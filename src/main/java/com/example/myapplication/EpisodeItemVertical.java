/*
 * Builds the signed-in home screen: a vertical list with one banner carousel row above channel
 * category rows, plus a top bar of actions. The activity first checks the Firebase session and
 * then reads the user's database record. If the account is active and not expired, it fetches the
 * channel JSON: Remote Config supplies the URL and key, a background thread downloads and decrypts
 * the data, and the main thread rebuilds the list. Banner URLs and the update check also come from
 * Remote Config and are downloaded on worker threads. Public static entry points take the activity
 * as an argument and forward to its private methods, so helper listener objects can call back into
 * it. While a mandatory update dialog is up, the isMandatoryUpdateInProgress flag blocks
 * navigation and the back key.
 */
package com.example.myapplication;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Its lists and flags are written from worker threads only through runOnUiThread, so the adapters
 * always see their backing lists change on the main thread.
 */
@Keep
public class EpisodeItemVertical extends AppCompatActivity {

    // --- Firebase & Remote Config ---
    private FirebaseAuth mAuth;
    /**
     * Root database reference; validateUser reads the child usuarios/<uid> once, on every sign-in
     * check.
     */
    private DatabaseReference mDatabase;
    /**
     * Shared Remote Config instance. fetchAndActivate is called separately for updates, banners
     * and channel data, and each completion reads a different key.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    // Indicador si se está mostrando el diálogo de actualización obligatoria
    private boolean isMandatoryUpdateInProgress = false;

    // --- Data ---
    private final ArrayList<CategoryItem> categoryList = new ArrayList<>();
    /**
     * Holds every channel from every category in a flat list with a 1-based index. It is
     * serialized into PlayerUtils.globalChannelsJson, so PlayerActivity only needs the index from
     * the intent.
     */
    private final ArrayList<ChannelItem> globalChannelList = new ArrayList<>();

    // Banners
    private final ArrayList<String> bannerUrls = new ArrayList<>();
    /**
     * Created over bannerUrls itself, so fetchJsonBannerData changes that list in place and then
     * calls notifyDataSetChanged instead of replacing the adapter.
     */
    @Keep
    private BannerAdapter bannerAdapter;     // adapter horizontal
    @Keep
    private BannersRowAdapter bannersRowAdapter; // item vertical (contiene el carrusel)

    // Concat adapter
    private ConcatAdapter concatAdapter;

    // Enlace al adapter de categorías
    private CategoryAdapter categoryAdapter;

    // --- UI ---
    private ImageView imageViewAppIcon, imageViewFavorites, imageViewAdultos,
            imageViewRefresh, imageViewPower;
    /**
     * Main vertical list. Once data arrives, setupRecyclerView gives it a ConcatAdapter with the
     * banner row at position 0.
     */
    private RecyclerView recyclerView;

    /**
     * At most one update dialog is shown at a time: showUpdateDialog returns early while this one
     * is showing, and onDestroy dismisses it.
     */
    private AlertDialog updateDialog;
    /**
     * onDestroy removes any pending posts of this runnable from handler.
     */
    private Runnable authCheckRunnable;

    private LinearLayout layoutMovies, layoutSeries;

    /**
     * Filled with the expiry date from the user's database record in validateUser.
     */
    private TextView textViewVencimiento;

    // Diálogo de progreso/descarga
    private ProgressDialog progressDialog;
    /**
     * Set in startDownload before DownloadTask writes to it; installApk later reads the same file,
     * so this field must be assigned before the task starts.
     */
    private File apkFile;

    // Handler y control de salida
    private final Handler handler = new Handler(Looper.getMainLooper());

    private static final long AUTH_CHECK_DELAY = 500;
    /**
     * Fallback channel source, used when json3_url is blank or the config fetch fails.
     * fetchJsonWithFallback retries with it once after a failed load.
     */
    private static final String DEFAULT_JSON_URL = "https://panel.example/paneltv/tv.json";
    // URLs por defecto vacías
    private static final String DEFAULT_UPDATE_JSON_URL = "";
    @Keep
    private static final String DEFAULT_BANNERS_JSON_URL = "";

    /**
     * Keeps the raw downloaded text, before decryption, of the last load that parsed. It is
     * written on the worker thread.
     */
    private String allCategoriesJson = null;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted runnable; a second press
     * inside that window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    // Flag para evitar tocar vistas antes de que existan
    private boolean viewsInitialized = false;

    // --------------- Adapters ---------------

    /** Adapter vertical de un solo item: contiene el RecyclerView horizontal de banners */
    @Keep
    public class BannersRowAdapter extends RecyclerView.Adapter<BannerRowViewHolder> {

        /**
         * Private: only setupRecyclerView creates the single instance.
         */
        private BannersRowAdapter() {}

        /**
         * Always exactly one row, which holds the horizontal carousel.
         */
        @Override
        public int getItemCount() { return 1; } // una sola fila con el carrusel

        /**
         * Builds the inner horizontal RecyclerView in code rather than inflating a layout, sizing
         * its height so four 16:9 banners fit across the screen width.
         */
        @Override
        public BannerRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Creamos un RecyclerView horizontal programáticamente
            RecyclerView rv = new RecyclerView(parent.getContext(), null);

            int screenWidth = parent.getResources().getDisplayMetrics().widthPixels;

            // 16:9 => height = width * 9/16
            // Para que se vean 4 banners visibles: itemWidth = screenWidth / 4
            // y el alto calculado desde la proporción 16:9 sobre ese itemWidth.
            float visibleBanners = 4f; // Define cuántos banners verás a la vez
            // Example: screenWidth 1920 px gives 1920 / 4 = 480 px per banner, and 480 × 9/16 =
            // 270 px of height; the float result is truncated by the int cast.
            int bannerHeight = (int) (screenWidth / visibleBanners * (9f / 16f));

            // Alto del contenedor horizontal igual al alto de cada banner
            int containerHeight = bannerHeight;

            // The row is exactly one banner tall, so the carousel takes no extra vertical space in
            // the list.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    containerHeight
            );
            rv.setLayoutParams(lp);

            // Padding lateral para que el primer/último item no quede pegado al borde
            int hPadding = dp(16); // ajustá si querés más aire
            // dp(16) is converted with the display density; at 2.0 it gives 32 px on each side.
            rv.setPadding(hPadding, 0, hPadding, 0);
            // With clipping off, items scroll into the padding area instead of being cut at the
            // padded edge.
            rv.setClipToPadding(false);

            // LayoutManager horizontal
            rv.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));

            // El RV de banners no debe tomar foco
            rv.setFocusable(false);
            // Together with FOCUS_BLOCK_DESCENDANTS, neither the carousel nor its banners can take
            // D-pad focus, so focus moves from the top bar straight to the category rows.
            rv.setFocusableInTouchMode(false);
            rv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

            // The view is kept on the holder so onBindViewHolder can attach the adapter without
            // looking it up.
            BannerRowViewHolder holder = new BannerRowViewHolder(rv);
            holder.recyclerView = rv;
            return holder;
        }

        @Override
        public void onBindViewHolder(BannerRowViewHolder holder, int position) {
            // Binds the shared bannerAdapter, so later changes to bannerUrls reach the carousel
            // without rebinding this row.
            holder.recyclerView.setAdapter(bannerAdapter);
        }
    }

    /**
     * Both the expiry string and the current time are handled in this zone in isAccountExpired and
     * checkExpiryToast.
     */
    private static final String TIMEZONE = "America/Asuncion";

    // --------------- Lifecycle ---------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Firebase singletons are fetched before checkAuthentication, which needs mAuth, and
        // before validateUser, which needs mDatabase.
        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance().getReference();

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With a 120-second minimum interval, fetchAndActivate calls inside that window are served
        // from cached values rather than a new fetch.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(120)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Defaults from the XML resource answer getString calls until fetched values are
        // activated.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The runnable is stored only so onDestroy can remove it from the handler.
        authCheckRunnable = () -> checkAuthentication();

        // Everything else (layout, views, data) depends on this check passing.
        checkAuthentication();
    }

    private void checkAuthentication() {
        // Without a signed-in user, no layout is inflated and the process ends after a toast.
        FirebaseUser currentUser = mAuth.getCurrentUser();

        if (currentUser == null) {
            Toast.makeText(EpisodeItemVertical.this,
                    "No se encontró sesión iniciada. Se cerrará la app.", Toast.LENGTH_LONG).show();
            // The 2000 ms delay leaves the toast visible before ratonmark ends the app.
            handler.postDelayed(this::ratonmark, 2000);
        } else {
            // The layout is inflated only on this branch, which is why viewsInitialized guards
            // later view access from onResume.
            setContentView(R.layout.activity_episode_item_vertical);

            // API 30 and up hides the system bars through WindowInsetsController; older versions
            // use the deprecated immersive-sticky flags for the same effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                final WindowInsetsController insetsController = getWindow().getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(
                            WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()
                    );
                    insetsController.setSystemBarsBehavior(
                            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
            }

            // Order matters: views must exist before validateUser, whose database callback writes
            // textViewVencimiento and leads to setupRecyclerView using recyclerView.
            initializeViews();
            validateUser();
            checkForAppUpdate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the session every time the activity resumes, since the user may have signed
        // out elsewhere.
        if (mAuth.getCurrentUser() == null) {
            Toast.makeText(EpisodeItemVertical.this, "Sesión cerrada. Se cerrará la app.", Toast.LENGTH_LONG).show();
            handler.postDelayed(this::ratonmark, 2000);
            return;
        }
        // Actualizar tamaño de la barra cuando volvemos a la Activity (si las vistas ya existen)
        if (viewsInitialized) {
            // Sizes can change after a rotation, but the views exist only if checkAuthentication
            // inflated the layout.
            updateTopBarSizes();
        }
        // Runs on every resume; checkForAppUpdate skips this when a mandatory dialog is already
        // up.
        checkForAppUpdate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending auth runnable so it cannot run after the activity is gone.
        if (handler != null && authCheckRunnable != null) {
            handler.removeCallbacks(authCheckRunnable);
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        // Reset so a later lifecycle callback does not touch views of a destroyed instance.
        viewsInitialized = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bars come back on a transient swipe or when a dialog takes focus, so they are hidden
        // again each time the window regains focus.
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                final WindowInsetsController insetsController = getWindow().getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    insetsController.setSystemBarsBehavior(
                            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
            }
        }
    }

    // --------------- UI init ---------------
    private void  initializeViews() {
        imageViewAppIcon = findViewById(R.id.imageViewIconochalo);
        imageViewFavorites = findViewById(R.id.imageViewFavorites);
        imageViewAdultos = findViewById(R.id.imageViewAdultos);
        imageViewRefresh = findViewById(R.id.imageViewRefresh);
        imageViewPower = findViewById(R.id.imageViewPower);
        layoutMovies = findViewById(R.id.Peliculas);
        layoutSeries = findViewById(R.id.Series);
        textViewVencimiento= findViewById(R.id.textViewVencimiento);

        // Created before loadBannersFromRemote can fill bannerUrls and before setupRecyclerView
        // binds it into the banner row.
        bannerAdapter = new BannerAdapter(bannerUrls);

        recyclerView = findViewById(R.id.episodesView);

        // Layout del RV principal
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Arriba desde la primera fila sube el foco a la barra superior
        recyclerView.setOnKeyListener((v, keyCode, event) -> {
            // Handles D-pad Up near the top of the list by moving focus to the favorites icon in
            // the top bar.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    // Both positions are -1 when nothing is laid out and 0 when the banner row is
                    // first, so either case counts as the top. Example: firstVisible 0 and
                    // firstCompletelyVisible 1 still moves focus up.
                    if ((firstCompletelyVisible <= 0 || firstVisible <= 0) && imageViewFavorites != null) {
                        imageViewFavorites.requestFocus();
                        return true;
                    }
                }
            }
            // Returning false leaves every other key to the RecyclerView's default focus search.
            return false;
        });

        // Tus listeners existentes
        layoutMovies.setOnClickListener(v -> onMoviesClicked());
        layoutSeries.setOnClickListener(v -> onSeriesClicked());

        // Focus inicial en Películas
        layoutMovies.post(layoutMovies::requestFocus);

        imageViewAppIcon.setOnClickListener(v ->
                Toast.makeText(EpisodeItemVertical.this, "Icono App presionado", Toast.LENGTH_SHORT).show());
        imageViewFavorites.setOnClickListener(v -> {
            // Each top-bar action does nothing while a mandatory update is pending.
            if (isMandatoryUpdateInProgress) return;
            Intent favoritesIntent = new Intent(EpisodeItemVertical.this, FavoritesActivity.class);
            startActivity(favoritesIntent);
        });
        imageViewAdultos.setOnClickListener(v -> {
            if (isMandatoryUpdateInProgress) return;
            askAdultPassword();
        });
        imageViewRefresh.setOnClickListener(v -> {
            if (isMandatoryUpdateInProgress) return;
            // Refresh runs two separate Remote Config fetches: one reloads the channel data and
            // the other reloads the banners.
            loadJsonData();
            loadBannersFromRemote();
        });
        imageViewPower.setOnClickListener(v -> {
            if (isMandatoryUpdateInProgress) return;
            showLogoutConfirmDialog();
        });

        // Starts the banner fetch before any channel data exists. The banner row only appears once
        // setupRecyclerView adds it.
        updateTopBarSizes();
        loadBannersFromRemote();
        // Set last so onResume resizes the bar only after every view reference is assigned.
        viewsInitialized = true;
    }


    // --------------- Navegación UI ---------------

    private void onMoviesClicked() {
        // Landscape and portrait open different activities for movies; onSeriesClicked makes the
        // same split for series.
        if (isMandatoryUpdateInProgress) return;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startActivity(new Intent(this, PeliSeriesNetflixActivity.class));
        } else {
            startActivity(new Intent(this, PeliSeriesVertical.class));
        }
    }

    private void onSeriesClicked() {
        if (isMandatoryUpdateInProgress) return;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startActivity(new Intent(this, Series.class));
        } else {
            startActivity(new Intent(this, SeriesVertical.class));
        }
    }

    private void ratonmark() {
        // Finishes every activity in this task and then ends the process.
        finishAffinity();
        System.exit(0);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a mandatory update dialog is pending.
        if (isMandatoryUpdateInProgress) { // Flag específico para update mandatorio
            Toast.makeText(this, "Debe actualizar la aplicación para continuar.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        // First press: arms the flag and schedules its reset after 2000 ms. Example: presses at 0
        // ms and 1500 ms exit; presses at 0 ms and 2500 ms only show the toast twice.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Presione nuevamente para salir.", Toast.LENGTH_SHORT).show();
        handler.postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }

    // --------------- Remote config & updates ---------------
    private void checkForAppUpdate() {
        // Si ya hay un diálogo de actualización mandatorio mostrándose, no volver a chequear/mostrar.
        if (isMandatoryUpdateInProgress && updateDialog != null && updateDialog.isShowing()) {
            // Avoids a second fetch and dialog while the mandatory dialog is already on screen.
            return;
        }
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new EpisodeItemVerticalCallback(this, 3));
    }

    /**
     * Completion callback for the update check. It runs on the main thread and does not check task
     * success: getString returns activated or default values either way. The network read is moved
     * to a new thread.
     */
    public static void onUpdateConfigFetched(EpisodeItemVertical activity, com.google.android.gms.tasks.Task task) {
        String updateUrl = activity.mFirebaseRemoteConfig.getString("update_json_url");
        // A null or empty key value falls back to the default constant.
        String updateJsonUrl = (updateUrl == null || updateUrl.isEmpty()) ? DEFAULT_UPDATE_JSON_URL : updateUrl;
        new Thread(new EpisodeItemVerticalRunnable(activity, updateJsonUrl, 0)).start();
    }

    public static void checkRemoteVersion(EpisodeItemVertical activity, String updateJsonUrl) {
        // Static bridge so a helper running on the worker thread can reach the private
        // fetchUpdateInfo.
        activity.fetchUpdateInfo(updateJsonUrl);
    }

    // Compara la versión instalada con la publicada en el JSON de actualización
    private void fetchUpdateInfo(String updateJsonUrl) {
        // Runs off the main thread; a failed download (null) ends the check with no message.
        String json = loadJsonFromUrl(updateJsonUrl);
        if (json == null) return;
        try {
            JSONObject updateInfo = new JSONObject(json);
            // getString throws if versionName or apkUrl is missing, and the catch below swallows
            // it, so no dialog is shown.
            String latestVersionName = updateInfo.getString("versionName");
            String apkUrl = updateInfo.getString("apkUrl");
            boolean isMandatory = updateInfo.optBoolean("mandatory", false);
            String currentVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Plain string inequality, not an ordering: any published name different from the
            // installed one opens the dialog. Equal names clear the mandatory flag.
            if (!currentVersionName.equals(latestVersionName)) {
                runOnUiThread(() -> showUpdateDialog(latestVersionName, apkUrl, isMandatory));
            } else {
                isMandatoryUpdateInProgress = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Keep
    private void loadBannersFromRemote() {
        // Banner fetch; its completion reads banners_json_url and starts a worker thread.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new EpisodeItemVerticalCallback(this, 0));
    }

    public static void onBannerConfigFetched(EpisodeItemVertical activity, com.google.android.gms.tasks.Task task) {
        String urlBanners = activity.mFirebaseRemoteConfig.getString("banners_json_url");
        // Falls back to the default constant when the key is null or empty.
        String bannersJsonUrl = (urlBanners == null || urlBanners.isEmpty()) ? DEFAULT_BANNERS_JSON_URL : urlBanners;
        new Thread(new EpisodeItemVerticalRunnable(activity, bannersJsonUrl, 1)).start();
    }

    public static void loadBannerUrls(EpisodeItemVertical activity, String bannersJsonUrl) {
        activity.fetchJsonBannerData(bannersJsonUrl);
    }

    /**
     * Runs on a worker thread. It downloads the banner JSON, maps it into BannerData, and builds
     * the new URL list before touching the adapter's list.
     */
    private void fetchJsonBannerData(String urlBanners) {
        String jsonString = loadJsonFromUrl(urlBanners);
        if (jsonString == null) return;

        try {
            // Gson fills the package-private fields of BannerData by their JSON names; unknown
            // fields are ignored.
            BannerData data = new Gson().fromJson(jsonString, BannerData.class);

            ArrayList<String> newUrls = new ArrayList<>();
            if (data != null) {
                // Si hay eventos se usan solo ellos; si no, los banners fijos
                if (data.events != null && !data.events.isEmpty()) {
                    newUrls.addAll(data.events);
                } else {
                    if (data.pelis1 != null) newUrls.add(data.pelis1);
                    if (data.pelis2 != null) newUrls.add(data.pelis2);
                    if (data.series1 != null) newUrls.add(data.series1);
                    if (data.series2 != null) newUrls.add(data.series2);
                }
            }

            // The shared list is swapped and the adapter notified on the main thread, so the
            // RecyclerView never sees a change made from a background thread.
            runOnUiThread(() -> {
                bannerUrls.clear();
                bannerUrls.addAll(newUrls);
                if (bannerAdapter != null) {
                    bannerAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception ignored) { }
    }

    private void loadJsonData() {
        // Channel data fetch; its completion picks the JSON URL and decryption key.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new EpisodeItemVerticalCallback(this, 2));
    }

    /**
     * Runs on the main thread after fetchAndActivate completes. On success it uses json3_url, or
     * the default if that is blank. On failure it still reads claveapp from cached or default
     * values, loads the default URL, and shows a toast.
     */
    public static void onJsonConfigFetched(EpisodeItemVertical activity, com.google.android.gms.tasks.Task task) {
        if (task.isSuccessful()) {
            String jsonUrl = activity.mFirebaseRemoteConfig.getString("json3_url");
            String encryptionKey = activity.mFirebaseRemoteConfig.getString("claveapp");
            activity.fetchJsonData(!jsonUrl.isEmpty() ? jsonUrl : DEFAULT_JSON_URL, encryptionKey);
        } else {
            activity.fetchJsonData(DEFAULT_JSON_URL, activity.mFirebaseRemoteConfig.getString("claveapp"));
            Toast.makeText(activity,
                    "Error al obtener configuración, usando valores por defecto", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Descarga el JSON principal y procesa la data.
     */
    private void fetchJsonData(String jsonUrl, String encryptionKey) {
        // Descarga en segundo plano.
        new Thread(() -> fetchJsonWithFallback(jsonUrl, encryptionKey)).start();
    }

    /**
     * Runs on a worker thread. Download or parse failure posts an error to the main thread and
     * then retries once with DEFAULT_JSON_URL. When the failed source is already the default,
     * nothing more is tried, so each load makes at most two attempts.
     */
    private void fetchJsonWithFallback(String jsonSource, String encryptionKey) {
        String content = loadJsonFromUrl(jsonSource);
        if (content != null) {
            // Content that is not a channel list counts as a failed load.
            try {
                parseAndDecryptJson(content, encryptionKey);
                // Success returns here; the error path below runs only after a null download or a
                // JsonParseException.
                return;
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        // Posts a runnable built with the failed source to the main thread before starting any
        // retry.
        runOnUiThread(new EpisodeItemVerticalRunnable(this, jsonSource, 2));
        if (!jsonSource.equals(DEFAULT_JSON_URL)) {
            fetchJsonData(DEFAULT_JSON_URL, encryptionKey);
        }
    }

    /**
     * Blocking HTTP GET, so it must run off the main thread. It reads the whole body line by line
     * and adds '\n' after each line, so the result always ends with a newline. Any IOException
     * returns null; HttpURLConnection.getInputStream throws one for error status codes.
     */
    private String loadJsonFromUrl(String jsonUrl) {
        BufferedReader reader = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(jsonUrl).openConnection();
            connection.connect();
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both resources are released on every path, including after the early return of the
            // body text.
            if (connection != null) {
                connection.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Stores the raw text, still encrypted, in allCategoriesJson and PlayerUtils.selectedTitle,
     * then parses it as a list of categories. A JsonParseException propagates to
     * fetchJsonWithFallback, which treats it as a failed load.
     */
    private void parseAndDecryptJson(String jsonContent, String encryptionKey) {
        this.allCategoriesJson = jsonContent;
        PlayerUtils.selectedTitle = jsonContent;

        Type listType = new TypeToken<ArrayList<CategoryItem>>() {}.getType();
        ArrayList<CategoryItem> parsedCategories = new Gson().fromJson(jsonContent, listType);

        // Desencriptar
        if (parsedCategories != null && encryptionKey != null && !encryptionKey.isEmpty()) {
            decryptCategoryList(parsedCategories, encryptionKey);
        }

        // Actualizar UI
        if (parsedCategories != null){
            // All list and adapter changes happen on the main thread: categoryList is replaced in
            // place, the adapters are set up or notified, and global indices are assigned to the
            // same channel objects the adapter holds.
            runOnUiThread(() -> {
                categoryList.clear();
                categoryList.addAll(parsedCategories);
                setupRecyclerView();
                createGlobalChannelList(parsedCategories);
                // Only landscape moves focus into the first channel row automatically.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    forceFocusOnFirstChannel();
                }
            });
        }
    }

    // Numera todos los canales con un índice global que empieza en 1
    private void createGlobalChannelList(ArrayList<CategoryItem> categories) {
        // Example: category A with 3 channels, B with null samples, C with 2 gives A → 1,2,3 and C
        // → 4,5; B is skipped and uses no numbers.
        globalChannelList.clear();
        int globalIndex = 1;
        for (CategoryItem category : categories) {
            if (category.getSamples() == null) continue;
            for (ChannelItem channel : category.getSamples()) {
                // Sets the index on the shared objects, which are the same instances held in
                // categoryList, so later clicks read this value.
                channel.setGlobalIndex(globalIndex);
                globalChannelList.add(channel);
                globalIndex++;
            }
        }
        // The whole flattened list is serialized each time, replacing the previous value.
        PlayerUtils.globalChannelsJson = new Gson().toJson(globalChannelList);
    }

    /**
     * Aplica la desencriptación a todos los campos sensibles.
     */
    private void decryptCategoryList(ArrayList<CategoryItem> parsedCategories, String encryptionKey) {
        // Decrypts in place: the channel objects are changed directly, so the decrypted values are
        // what categoryList and the global list end up holding.
        for (CategoryItem category : parsedCategories) {
            ArrayList<ChannelItem> items = category.getSamples();
            if (items == null) continue;

            for (ChannelItem channel : items) {
                // 1. Decodificar URL y licencia
                channel.setUrl(decryptPotentiallyDoubleEncryptedString(channel.getUrl(), encryptionKey));
                channel.setDrm_license_uri(decryptPotentiallyDoubleEncryptedString(channel.getDrm_license_uri(), encryptionKey));

                // 2. Decodificar mapas de headers
                decryptMapValues(channel.getHeaders(), encryptionKey);
                // Each header map is decrypted value by value; the keys stay unchanged.
                decryptMapValues(channel.getHeadersUrl(), encryptionKey);
                decryptMapValues(channel.getHeadersM3u8(), encryptionKey);
                decryptMapValues(channel.getHeaders2(), encryptionKey);
            }
        }
    }

    /**
     * Writes each decrypted value back through Map.Entry.setValue; a null or empty map is left
     * alone.
     */
    private void decryptMapValues(Map<String, String> map, String encryptionKey) {
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                entry.setValue(decryptPotentiallyDoubleEncryptedString(entry.getValue(), encryptionKey));
            }
        }
    }

    // Los valores vienen encriptados dos veces con la misma clave
    private String decryptPotentiallyDoubleEncryptedString(String encrypted, String key) {
        // Null or empty values are returned as they are. Otherwise decrypt runs twice with the
        // same key, the second time on the first result.
        if (encrypted == null || encrypted.isEmpty()) return encrypted;
        String attemptResult = EncryptionUtil.decrypt(encrypted, key);
        return EncryptionUtil.decrypt(attemptResult, key);
    }

    /**
     * Muestra un mensaje de error al usuario si falla la carga del JSON.
     */
    public static void showJsonLoadError(EpisodeItemVertical activity, String jsonSource) {
        // Static bridge so a posted runnable can show the error toast.
        activity.showJsonLoadError(jsonSource);
    }

    private void showJsonLoadError(String jsonSource) {
        Toast.makeText(EpisodeItemVertical.this, "Error al cargar datos JSON desde: " + jsonSource, Toast.LENGTH_SHORT).show();
    }

    /**
     * The first call creates the category adapter over categoryList, with callbacks for click and
     * long click, and a ConcatAdapter with the banner row first. Later calls only notify the
     * category adapter, since categoryList was changed in place.
     */
    private void setupRecyclerView() {
        // ---- Adaptador de categorías ----
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryAdapter(
                    categoryList,
                    new EpisodeItemVerticalCallback(this, 1),
                    new EpisodeItemVerticalCallback(this, 1)
            );
        }

        // ---- RV principal vertical con Concat (Banners + Categorías) ----
        if (concatAdapter == null) {
            // Crear el adaptador interno de banners para gestionar su RecyclerView
            bannersRowAdapter = new BannersRowAdapter();

            // The banner row sits at position 0, which the D-pad Up handler treats as the top of
            // the list.
            RecyclerView.Adapter<?>[] adapters = { /* banners primero */ bannersRowAdapter, /* categorías */categoryAdapter };
            concatAdapter = new ConcatAdapter(adapters);

            // A new vertical LinearLayoutManager replaces the one set in initializeViews before
            // the concatenated adapter is attached.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(concatAdapter);

        } else {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    private void askAdultPassword() {
        // A numeric password field, so the digits are masked as they are typed.
        final EditText input = new EditText(this);
        input.setHint("Contraseña");
        input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER
                | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        new AlertDialog.Builder(this)
                .setTitle("Contenido Adultos")
                .setMessage("Ingrese la contraseña:")
                .setView(input)
                .setPositiveButton("OK", new EpisodeInputDialogListener(this, input, 1))
                .setNegativeButton("Cancelar", null)
                .show();
    }

    /**
     * The trimmed input is compared with a fixed literal; a match opens AdultosActivity and
     * anything else shows a toast.
     */
    public static void onAdultPasswordEntered(EpisodeItemVertical activity, EditText input, DialogInterface dialog, int which) {
        String pass = input.getText().toString().trim();
        if ("6996".equals(pass)) {
            activity.startActivity(new Intent(activity, AdultosActivity.class));
        } else {
            Toast.makeText(activity, "Contraseña incorrecta", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows a toast only when the expiry date is still ahead but within three days (259,200,000
     * ms). Example: expiry in 2 days gives a toast; already expired or 4 days away gives none; an
     * unparsable date only logs.
     */
    private void checkExpiryToast(String expiracionStr) {
        try {
            // Pattern and zone match isAccountExpired, so both methods read the stored string the
            // same way.
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone(TIMEZONE));

            Date expiryDate = sdf.parse(expiracionStr);
            // The calendar zone does not change getTime(), which is an absolute instant; the
            // difference compares instants.
            Calendar nowCal = Calendar.getInstance(TimeZone.getTimeZone(TIMEZONE));
            Date now = nowCal.getTime();

            long diffMillis = expiryDate.getTime() - now.getTime();

            long unDiaEnMillis = 3 * 24 * 60 * 60 * 1000L;

            if (diffMillis > 0 && diffMillis <= unDiaEnMillis) {
                Toast.makeText(this, "Vencimiento: " + expiracionStr, Toast.LENGTH_LONG).show();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    // --------------- Click canal ---------------
    private void onChannelClicked(ChannelItem channel) {
        // Ignores clicks on a null channel and all clicks during a mandatory update.
        if (channel == null || isMandatoryUpdateInProgress) {
            return;
        }

        // Overwrites the shared title JSON with the current, decrypted categoryList before any
        // player opens.
        PlayerUtils.selectedTitle = new Gson().toJson(categoryList);
        // WEBVIEW2 channels open Player2 with the URL and headers2 as JSON. The intent flags clear
        // the task, and the current process is then killed. All other types open PlayerActivity
        // with only the global index.
        if ("WEBVIEW2".equals(channel.getType())) {
            Intent intent = new Intent(this, Player2.class);
            intent.putExtra("webUrl", channel.getUrl());
            intent.putExtra("headers2", new Gson().toJson(channel.getHeaders2()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Tras lanzar el reproductor web se termina el proceso actual
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            Intent intent = new Intent(this, PlayerActivity.class);
            // The player looks the channel up by this index in PlayerUtils.globalChannelsJson.
            intent.putExtra("globalIndex", channel.getGlobalIndex());
            startActivity(intent);
        }
    }

    public static void dispatchChannelClick(EpisodeItemVertical activity, ChannelItem channel) {
        // Static bridges let the category adapter's callback objects reach the private click
        // handlers.
        activity.onChannelClicked(channel);
    }

    public static void dispatchChannelLongClick(EpisodeItemVertical activity, ChannelItem channel) {
        activity.onChannelLongClicked(channel);
    }

    // --------------- Toast favoritos + validación usuario ---------------
    private void onChannelLongClicked(ChannelItem channel) {
        if (channel == null || isMandatoryUpdateInProgress) {
            return;
        }

        // Saves the channel through FavoritesManager and confirms with its name.
        FavoritesManager.addFavorite(this, channel);
        Toast.makeText(this, "Canal '" + channel.getName() + "' agregado a favoritos",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only when the current instant is strictly after the parsed expiry. A date in
     * another format is logged and treated as not expired.
     */
    private boolean isAccountExpired(String expiracionStr) {
        try {
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone(TIMEZONE));
            Date expiryDate = sdf.parse(expiracionStr);
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(TIMEZONE));
            Date currentDate = calendar.getTime();
            return currentDate.after(expiryDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Logout confirmation: the key listener consumes every BACK event, so the back key never
     * closes it, but a touch outside still can because it is cancelable.
     */
    private void showLogoutConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);

        builder.setTitle("Cerrar sesión")
                .setMessage("¿Estás seguro de que deseas cerrar sesión?")
                .setCancelable(true)
                .setPositiveButton("Sí", new EpisodeDialogListener(this, 1))
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss());

        AlertDialog dlg = builder.create();
        dlg.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        dlg.show();

        // The positive button exists only after show(), so focus is requested afterwards for D-pad
        // use.
        Button yes = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
        if (yes != null) yes.requestFocus();
    }

    /**
     * Signs out before redirecting, so LoginActivity starts with no session.
     */
    public static void confirmLogout(EpisodeItemVertical activity, DialogInterface dialog, int which) {
        activity.mAuth.signOut();
        activity.redirectToLogin();
    }

    private void redirectToLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        // The flags clear the whole task, so back from the login screen does not return to this
        // activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Gatekeeper before any content loads. A missing record, inactive flag, past expiry or read
     * error each shows a toast and redirects to login. Only a record that passes these checks
     * leads to loadJsonData.
     */
    private void validateUser() {
        FirebaseUser firebaseUser = mAuth.getCurrentUser();
        if (firebaseUser == null) {
            Toast.makeText(EpisodeItemVertical.this, "Sesión no válida.", Toast.LENGTH_LONG).show();
            redirectToLogin();
            return;
        }
        String uid = firebaseUser.getUid();
        mDatabase.child("usuarios").child(uid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (!dataSnapshot.exists()) {
                            Toast.makeText(EpisodeItemVertical.this, "Usuario no encontrado en la base de datos.", Toast.LENGTH_LONG).show();
                            redirectToLogin();
                            return;
                        }
                        Boolean activo = dataSnapshot.child("activo").getValue(Boolean.class);
                        // A missing activo field reads as null and is treated as deactivated.
                        if (activo == null || !activo) {
                            Toast.makeText(EpisodeItemVertical.this, "Su cuenta está desactivada.", Toast.LENGTH_LONG).show();
                            redirectToLogin();
                            return;
                        }

                        String fechaVencimiento = dataSnapshot.child("fecha_vencimiento").getValue(String.class);
                        // With no expiry date the account is not checked for expiry, no date is
                        // shown, and loading continues.
                        if (fechaVencimiento != null && !fechaVencimiento.isEmpty()) {
                            if (isAccountExpired(fechaVencimiento)) {
                                Toast.makeText(EpisodeItemVertical.this, "Su cuenta ha vencido. Contacte al administrador.", Toast.LENGTH_LONG).show();
                                redirectToLogin();
                                return;
                            }
                            textViewVencimiento.setText("Vencimiento: " + fechaVencimiento);
                            checkExpiryToast(fechaVencimiento);
                        }
                        loadJsonData();
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        Toast.makeText(EpisodeItemVertical.this, "Error al verificar datos: " + databaseError.getMessage(), Toast.LENGTH_LONG).show();
                        redirectToLogin();
                    }
                });
    }

    // --------------- Update dialog & descarga ---------------
    private void showUpdateDialog(String versionName, String apkUrl, boolean isMandatory) {
        // A dialog already on screen is kept, so repeated checks do not stack dialogs.
        if (updateDialog != null && updateDialog.isShowing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        // Starts as the mandatory variant: not cancelable and with no negative button. The else
        // branch below adds the title, message and negative button for optional updates.
        builder.setTitle("Actualización Requerida")
                .setMessage("Es necesario actualizar a la versión " + versionName + " para continuar.")
                .setCancelable(false)
                .setPositiveButton("Actualizar Ahora", new EpisodeInputDialogListener(this, apkUrl, 0));

        if (isMandatory) {
            // This flag blocks navigation elsewhere in the activity until a later check finds
            // matching versions.
            isMandatoryUpdateInProgress = true;
        } else {
            isMandatoryUpdateInProgress = false;
            builder.setTitle("Actualización disponible");
            builder.setMessage("Hay una nueva versión (" + versionName + ").");
            builder.setNegativeButton("Más tarde", new EpisodeDialogListener(this, 0));
        }

        updateDialog = builder.create();
        // On BACK key release during a mandatory update, shows a toast and consumes the event;
        // otherwise the default handling applies.
        updateDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (isMandatoryUpdateInProgress) {
                    Toast.makeText(this, "La actualización es obligatoria.", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
            return false;
        });

        updateDialog.show();
        // The button exists only after show(); it is focused for D-pad users.
        Button btn = updateDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (btn != null) btn.requestFocus();
    }

    public static void dismissUpdateDialog(EpisodeItemVertical activity, DialogInterface dialog, int which) {
        // Dismisses the stored dialog through the activity's field rather than the passed dialog.
        if (activity.updateDialog != null) activity.updateDialog.dismiss();
    }

    public static void onUpdateConfirmed(EpisodeItemVertical activity, String apkUrl, DialogInterface dialog, int which) {
        activity.startDownload(apkUrl);
    }

    /**
     * Replaces any earlier player/player.apk in the app's external files directory, shows a
     * non-cancelable horizontal progress dialog, and starts the background download into apkFile.
     */
    private void startDownload(String url) {
        File destinationDir = new File(getExternalFilesDir(null), "player");
        if (!destinationDir.exists()) destinationDir.mkdirs();
        apkFile = new File(destinationDir, "player.apk");

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Descargando actualización…");
        progressDialog.show();

        new DownloadTask(this).execute(url);
    }

    /**
     * On API 26 and up without permission to install unknown apps, opens the settings screen for
     * this package and returns without installing. Otherwise it opens the package installer on a
     * FileProvider URI.
     */
    private void installApk() {
        try {
            // Sin permiso para instalar apps desconocidas se abre la pantalla de ajustes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                settingsIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(settingsIntent);
                return;
            }
            // The authority is the package name plus ".provider" and must match a provider
            // declared in the manifest, otherwise an exception is thrown and shown in the error
            // dialog.
            Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", apkFile);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(installIntent);
        } catch (Exception e) {
            new AlertDialog.Builder(this)
                    .setTitle("Error de instalación")
                    .setMessage(e.getMessage())
                    .setPositiveButton("OK", null)
                    .show();
        }
    }

    /**
     * Descarga el APK en apkFile mostrando el progreso; al terminar lo instala.
     */
    private static class DownloadTask extends android.os.AsyncTask<String, Integer, Boolean> {
        /**
         * The activity is held so the task can write to apkFile and drive progressDialog.
         */
        private final EpisodeItemVertical activity;

        DownloadTask(EpisodeItemVertical activity) {
            this.activity = activity;
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                connection.connect();
                // Any status other than 200 counts as a failure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
                // getContentLength returns -1 when the length is unknown; progress is then never
                // published and the bar stays at 0.
                int total = connection.getContentLength();
                try (java.io.InputStream in = connection.getInputStream();
                     java.io.OutputStream out = new java.io.FileOutputStream(activity.apkFile)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // done is a long so done × 100 cannot overflow. Example: 2,500,000 of
                        // 10,000,000 bytes gives 25; with int arithmetic a 30 MB file would pass
                        // 2^31 at the multiply.
                        if (total > 0) publishProgress((int) (done * 100 / total));
                    }
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (connection != null) connection.disconnect();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Runs on the main thread, so updating the dialog is allowed here.
            activity.progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            // The dialog is dismissed first; a successful download then goes straight to
            // installApk.
            activity.progressDialog.dismiss();
            if (ok) {
                activity.installApk();
            } else {
                Toast.makeText(activity, "Error al descargar la actualización", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Keep
    public static class BannerData {
        String pelis1;
        String pelis2;
        String series1;
        String series2;
        ArrayList<String> events;
    }

    /**
     * Sets the top bar's minimum height and the app icon size from orientation and smallest width;
     * the other icons keep their XML sizes. Example: landscape on a 720 dp or wider device gives a
     * 148 × 158 dp icon and a 98 dp bar.
     */
    private void updateTopBarSizes() {
        if (imageViewAppIcon == null || imageViewFavorites == null ||
                imageViewAdultos == null || imageViewRefresh == null || imageViewPower == null) return;

        int orientation = getResources().getConfiguration().orientation;
        int smallest = getResources().getConfiguration().smallestScreenWidthDp;

        int iconW, iconH, barH;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            iconW = 140; iconH = 150; barH = 90;
        } else {
            iconW = 110; iconH = 120; barH = 64;
        }
        // 720 dp is the smallest-width threshold for the extra 8 dp.
        if (smallest >= 720) { iconW += 8; iconH += 8; barH += 8; }

        View bar = findViewById(R.id.topBar);
        if (bar != null) bar.setMinimumHeight(dp(barH));

        ViewGroup.LayoutParams lp = imageViewAppIcon.getLayoutParams();
        if (lp != null) {
            lp.width  = dp(iconW);
            lp.height = dp(iconH);
            imageViewAppIcon.setLayoutParams(lp);
        }
    }

    /**
     * Makes a view a size × size dp square with 6 dp inner padding; it does nothing if the view or
     * its layout params are null.
     */
    private void setSquare(View v, int size) {
        if (v == null) return;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) return;
        lp.width  = dp(size);
        lp.height = dp(size);
        v.setLayoutParams(lp);
        v.setPadding(dp(6), dp(6), dp(6), dp(6));
    }

    private int dp(int v) {
        // Converts dp to pixels with the display density and truncates. Example: 16 dp at density
        // 2.75 gives 44.0, so 44 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * Waits 500 ms for layout, then finds the first attached CategoryViewHolder, skipping the
     * banner row. After another 200 ms, so the inner row has its children, it focuses that row's
     * first channel. Only the first category row is tried.
     */
    private void forceFocusOnFirstChannel() {
        // Pedimos foco un pelín después para asegurar que las filas ya estén medidas
        handler.postDelayed(() -> {
            if (recyclerView == null || categoryList.isEmpty()) return;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                if (holder instanceof CategoryViewHolder) {
                    RecyclerView channelsView = ((CategoryViewHolder) holder).channelsRecyclerView;
                    // Foco en el primer canal de la primera fila de categorías
                    handler.postDelayed(() -> {
                        if (channelsView != null && channelsView.getChildCount() > 0) {
                            View firstChannel = channelsView.getChildAt(0);
                            if (firstChannel != null) {
                                firstChannel.requestFocus();
                            }
                        }
                    }, 200);
                    // Stops after the first category row even if its channels have not been laid
                    // out yet.
                    return;
                }
            }
        }, 500);
    }
}
