/*
 * Builds a landscape movie browser: a vertical list of rows, each row a horizontal list of movie
 * cards, plus a details area for one movie. onCreate wires the views and listeners. After the
 * remote config fetch it downloads the catalogue on a background thread and hands the result back
 * to the UI thread through TaskRunnable. applyCategories rebuilds rowNames and rowMovies, which
 * the row adapter reads at the same index. It puts a resume row built from saved watch progress
 * ahead of the catalogue rows, then shows the first movie. The static handlers take the activity
 * as an argument and share the fields shownMovie and focusedCard.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import app.playback.TaskRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Landscape movie screen: a menu, the focused movie's details and one row of cards per category,
 * with "Continuar Viendo" first.
 */
public class PeliSeriesNetflixActivity extends AppCompatActivity {
    /**
     * rowNames and rowMovies are parallel lists: index i of each describes row i, so they must
     * always change together.
     */
    public final ArrayList<String> rowNames = new ArrayList<>();
    public final ArrayList<ArrayList<MovieItem>> rowMovies = new ArrayList<>();
    public RecyclerView rowsView;
    public ImageView heroImage;
    public TextView heroTitle;
    public TextView heroDescription;
    /**
     * Movie currently shown in the details area. It stays null until a movie is shown, and until
     * then the play button does nothing.
     */
    public MovieItem shownMovie;
    /**
     * Last card reported through onCardFocused. A click on the details card replays this card's
     * click.
     */
    public View focusedCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peliseries_netflix);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        heroImage = findViewById(R.id.hero_image);
        heroTitle = findViewById(R.id.hero_title);
        heroDescription = findViewById(R.id.hero_description);
        rowsView = findViewById(R.id.netflix_rows);

        View moviesMenu = findViewById(R.id.menu_movies);
        View seriesMenu = findViewById(R.id.menu_series);
        View searchMenu = findViewById(R.id.menu_search);
        moviesMenu.setOnClickListener(new NavigationClickListener(1));
        seriesMenu.setOnClickListener(new PeliSeriesNetflixClickListener(this, 1));
        searchMenu.setOnClickListener(new PeliSeriesNetflixClickListener(this, 1));
        moviesMenu.setOnFocusChangeListener(new FocusEffectListener(0));
        seriesMenu.setOnFocusChangeListener(new FocusEffectListener(0));
        searchMenu.setOnFocusChangeListener(new FocusEffectListener(0));
        heroDescription.setOnClickListener(new NavigationClickListener(0));
        findViewById(R.id.btn_play).setOnClickListener(new PeliSeriesNetflixClickListener(this, 0));
        findViewById(R.id.hero_card).setOnClickListener(new PeliSeriesNetflixClickListener(this, 2));

        rowsView.setLayoutManager(new LinearLayoutManager(this));
        rowsView.setAdapter(new RecyclerView.Adapter<RowViewHolder>() {
            @Override
            public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = getLayoutInflater().inflate(R.layout.row_categoria_peliculas, parent, false);
                RowViewHolder holder = new RowViewHolder(row);
                holder.title = row.findViewById(R.id.titulo_categoria);
                holder.list = row.findViewById(R.id.fila_peliculas);
                // Each row gets its own horizontal LinearLayoutManager, created once with the
                // holder, because a layout manager can be attached to only one RecyclerView.
                holder.list.setLayoutManager(new LinearLayoutManager(PeliSeriesNetflixActivity.this, LinearLayoutManager.HORIZONTAL, false));
                return holder;
            }

            @Override
            public void onBindViewHolder(RowViewHolder holder, int position) {
                // Binding reads both parallel lists at the same position. A new card adapter is
                // built on every bind, so a recycled row never keeps the movies of the row it
                // showed before.
                holder.title.setText(rowNames.get(position));
                // The row name goes to the adapter: "Continuar Viendo" cards open the player.
                holder.list.setAdapter(new MovieCardAdapter(PeliSeriesNetflixActivity.this, rowMovies.get(position), rowNames.get(position)));
            }

            @Override
            public int getItemCount() {
                // The row count follows rowNames, which is empty until applyCategories runs, so
                // the screen starts with no rows.
                return rowNames.size();
            }
        });

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The listener fires whether or not the fetch succeeded. The download then runs on a new
        // thread because downloadCategories does network I/O, and the result comes back through
        // runOnUiThread.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> new Thread(() -> {
            ArrayList<MovieCategoryItem> categories = PeliSeriesVertical.downloadCategories(remoteConfig, "json_pelis_url");
            // A null result means the download failed, so a TaskRunnable carrying the error text
            // is posted instead of the categories.
            runOnUiThread(categories != null
                    ? new TaskRunnable(this, categories, 14)
                    : new TaskRunnable(this, "No se pudieron cargar las películas", 15));
        }).start());
    }

    public static void applyCategories(PeliSeriesNetflixActivity activity, ArrayList categories) {
        // Both lists are cleared first, so a repeated call replaces the rows instead of appending
        // duplicates.
        activity.rowNames.clear();
        activity.rowMovies.clear();
        ArrayList<MovieItem> resumed = new ArrayList<>();
        // Each saved entry maps a title to a JSON object holding position, duration, url and icon
        // fields. The title becomes the movie name.
        for (Map.Entry<String, String> entry : ((HashMap<String, String>) PlayerUtils.loadWatchProgress(activity)).entrySet()) {
            Map data = new Gson().fromJson(entry.getValue(), Map.class);
            // Gson reads untyped JSON numbers as Double, so the value goes through String and
            // Double and is then truncated to a long; for example, 1234.0 becomes 1234. An entry
            // without a numeric position or duration makes parseDouble throw.
            long position = (long) Double.parseDouble(String.valueOf(data.get("position")));
            // Entries watched past 95% of their duration are skipped.
            if (position > Double.parseDouble(String.valueOf(data.get("duration"))) * 0.95) continue;
            // Entries that are kept become MovieItems carrying their resume position. For example,
            // with a duration of 1000 the cut-off is 950, so a position of 960 is dropped and 900
            // is kept.
            MovieItem movie = new MovieItem();
            movie.setName(entry.getKey());
            movie.setUrl((String) data.get("url"));
            movie.setIcono((String) data.get("icono"));
            movie.setIconoHorizontal((String) data.get("iconoHorizontal"));
            movie.setResumePosition(position);
            resumed.add(movie);
        }
        // The resume row is added only when at least one entry is kept, and it is always row 0,
        // ahead of every catalogue row.
        if (!resumed.isEmpty()) {
            activity.rowNames.add("Continuar Viendo");
            activity.rowMovies.add(resumed);
        }
        // categories is a raw list, and each element is cast to MovieCategoryItem. A category's
        // samples list is stored as is, and it may be null, which downloadCategories allows.
        for (Object item : categories) {
            MovieCategoryItem category = (MovieCategoryItem) item;
            activity.rowNames.add(category.getName());
            activity.rowMovies.add(category.getSamples());
        }
        // A full refresh is used because any row may have changed.
        activity.rowsView.getAdapter().notifyDataSetChanged();
        // The details area shows the first movie of row 0, which is the first resume entry when
        // that row exists. With no rows, or an empty first row, it keeps its previous content.
        if (!activity.rowMovies.isEmpty() && !activity.rowMovies.get(0).isEmpty()) {
            showMovieDetails(activity, activity.rowMovies.get(0).get(0));
        }
    }

    public static void showMessage(PeliSeriesNetflixActivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public static void showMovieDetails(PeliSeriesNetflixActivity activity, MovieItem movie) {
        // Storing the movie lets the play button play exactly what the details area shows.
        activity.shownMovie = movie;
        activity.heroTitle.setText(movie.getName());
        activity.heroDescription.setText(movie.getDescripcion());
        // Glide loads the wide image asynchronously, tied to the activity's lifecycle.
        Glide.with(activity).load(movie.getIconoHorizontal()).into(activity.heroImage);
    }

    public static void onCardFocused(PeliSeriesNetflixActivity activity, View card) {
        activity.focusedCard = card;
    }

    public static void applyFocusEffect(View view, boolean hasFocus) {
        // A focused view gets the highlight drawable, and losing focus resets the background to
        // transparent.
        view.setBackgroundResource(hasFocus ? R.drawable.focused_highlight : android.R.color.transparent);
    }

    // "Reproducir" plays the movie shown in the details.
    public static void handleButtonClick(PeliSeriesNetflixActivity activity, View view) {
        MovieItem movie = activity.shownMovie;
        // Does nothing until showMovieDetails has stored a movie.
        if (movie == null) return;
        activity.startActivity(FullScreenPlayerActivity.intentFor(activity, movie));
    }

    public static void handleMenuClick(PeliSeriesNetflixActivity activity, View view) {
        // Any view other than the series menu opens search, so this handler is meant only for
        // those two menu items.
        Class<?> target = view.getId() == R.id.menu_series ? Series.class : SearchActivity.class;
        activity.startActivity(new Intent(activity, target));
    }

    // The details card opens what the last focused movie card opens.
    public static void handleCardClick(PeliSeriesNetflixActivity activity, View view) {
        // Does nothing before any card has been focused.
        if (activity.focusedCard != null) activity.focusedCard.performClick();
    }

    // The description shows 3 lines or all of it.
    public static void handleViewClick(View view) {
        TextView text = (TextView) view;
        // Switches between 3 lines and Integer.MAX_VALUE, which means no limit. A TextView whose
        // limit is anything other than 3 goes to 3 first.
        text.setMaxLines(text.getMaxLines() == 3 ? Integer.MAX_VALUE : 3);
    }

    // "Películas" goes back to the first row.
    public static void handleLayoutClick(View view) {
        ((RecyclerView) view.getRootView().findViewById(R.id.netflix_rows)).scrollToPosition(0);
    }
}
