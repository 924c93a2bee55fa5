package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import app.playback.ItemSelectListener;
import app.playback.TaskRunnable;
import app.player.ui.ClickDispatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

@Keep
public class PeliSeries extends AppCompatActivity {

    private View panelLeft, panelRight;
    private ImageView imageViewBackgroundWide;
    private RecyclerView recyclerViewCategories;
    private RecyclerView recyclerViewMovies;

    private ArrayList<MovieCategoryItem> categoryList = new ArrayList<>();
    private MovieCategoryAdapter categoryAdapter;

    private ArrayList<MovieItem> currentMovieList = new ArrayList<>(); // Lista de películas en la categoría seleccionada
    private MovieListAdapter movieListAdapter;

    private boolean isFullRight = false;
    private int currentCategoryPosition = 0; // Para rastrear la categoría seleccionada

    // =========================================================================
    // URL DEL ARCHIVO JSON CON LAS CATEGORÍAS Y SUS PELÍCULAS
    // =========================================================================
    private static final String JSON_URL = "https://raw.githubusercontent.com/example-user/catalog/refs/heads/main/peliseries.json";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peliseries);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        panelLeft = findViewById(R.id.panel_left);
        panelRight = findViewById(R.id.panel_right);
        imageViewBackgroundWide = findViewById(R.id.imageViewBackgroundWide);

        View searchIcon = findViewById(R.id.action_search);
        searchIcon.setOnClickListener(new ClickDispatcher(this, 12));

        recyclerViewCategories = findViewById(R.id.recycler_view_categories);
        recyclerViewCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The callback carries this screen; clicks and focus reach loadMoviesFromCategory through
        // selectCategory.
        categoryAdapter = new MovieCategoryAdapter(categoryList, new ItemSelectListener(this, 13));
        recyclerViewCategories.setAdapter(categoryAdapter);

        recyclerViewMovies = findViewById(R.id.recycler_view_movies);
        // The grid shows 6 columns per row.
        recyclerViewMovies.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerViewMovies.setClipToPadding(false);
        movieListAdapter = new PeliSeriesMovieListAdapter(this,currentMovieList, position -> {
            MovieItem selectedMovie = currentMovieList.get(position);
            // The literal comes first, so a null type is treated as a movie. A series goes on as
            // JSON in "seriesJson", as the other callers hand one on, with its name as "nombre".
            if ("SERIE".equalsIgnoreCase(selectedMovie.getType())) { // Usar equalsIgnoreCase por si acaso
                JsonObject series = new Gson().toJsonTree(selectedMovie).getAsJsonObject();
                series.addProperty("nombre", selectedMovie.getName());
                startActivity(new Intent(this, MiniPlayerSeries.class).putExtra("seriesJson", series.toString())); // Pasar al minireproductor de series
            } else {
                Intent intent = new Intent(this, MiniPlayerMovies.class); // Pasar al minireproductor de películas
                intent.putExtra("movieTitle", selectedMovie.getName());
                intent.putExtra("movieUrl", selectedMovie.getUrl());
                intent.putExtra("movieIcon", selectedMovie.getIcono());
                intent.putExtra("movieIconHorizontal", selectedMovie.getIconoHorizontal());
                intent.putExtra("movieDescription", selectedMovie.getDescripcion());

                // Se serializa la lista actual, pero el resultado no se usa
                Gson gson = new Gson();
                gson.toJson(currentMovieList);

                startActivity(intent);
            }
        });
        recyclerViewMovies.setAdapter(movieListAdapter);
        loadMovieCategoriesJson(); // Cargar todo el JSON (categorías y películas por categoría)
    }

    public static void openSearch(PeliSeries activity, View view) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    public static void selectCategory(PeliSeries activity, int position) {
        activity.loadMoviesFromCategory(position);
    }

    public static void applyBannerUrl(PeliSeries activity, String url) {
        activity.updateBackgroundBanner(url);
    }

    /**
     * Realiza una llamada HTTP a la URL y devuelve el contenido JSON.
     * @param urlString La URL del archivo JSON.
     * @return Una cadena JSON o null si hay un error.
     */
    private String loadJsonFromUrl(String urlString) {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            InputStream inputStream = urlConnection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));

            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so each line gets "\n" back and non-empty content
                // ends with a newline.
                buffer.append(line).append("\n");
            }

            return buffer.toString();

        } catch (IOException e) {
            e.printStackTrace();
            // getInputStream also throws IOException for HTTP error statuses, so those return null
            // too.
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // Se ignora el error al cerrar
                }
            }
        }
    }

    // Método que maneja la carga de las categorías en un hilo aparte
    private void loadMovieCategoriesJson() {
        // The download runs off the main thread, where Android does not allow network access. If
        // the download fails, nothing is shown and nothing retries.
        new Thread(new PeliSeriesRunnable(this, 0)).start();
    }

    public static void fetchCategoriesFromUrl(PeliSeries activity) {
        String jsonContent = activity.loadJsonFromUrl(JSON_URL); // Usa la URL constante

        if (jsonContent != null) {

            activity.parseMovieCategoriesJson(jsonContent);

        }
    }

    // Este método carga las películas SOLO para la categoría seleccionada
    private void loadMoviesFromCategory(int categoryPosition) {
        // Out-of-range positions are ignored and leave currentCategoryPosition unchanged.
        if (categoryPosition >= 0 && categoryPosition < categoryList.size()) {
            currentCategoryPosition = categoryPosition; // Actualizar la posición de la categoría seleccionada
            MovieCategoryItem selectedCategory = categoryList.get(categoryPosition);
            // The samples are copied before shuffling, so the category's own list keeps its order
            // and every selection reshuffles from the same source.
            ArrayList<MovieItem> rawSamples = new ArrayList<>(selectedCategory.getSamples());
            Collections.shuffle(rawSamples);

            // **APLICAR LA LÓGICA DE LÍMITE DE 100 ÍTEMS AQUÍ**
            ArrayList<MovieItem> moviesToDisplay;
            if (rawSamples.size() > 100) {
                // The subList view is copied so the displayed list does not depend on rawSamples.
                // For example, 250 samples give a random 100, while 40 samples are all shown in
                // shuffled order.
                moviesToDisplay = new ArrayList<>(rawSamples.subList(0, 100)); // Tomar 100 ítems de la lista mezclada
            } else {
                moviesToDisplay = rawSamples; // Mostrar todos los ítems si son 100 o menos
            }

            // The list is refilled in place because the adapter was built with this same list
            // object; assigning a new list would leave the adapter showing the old one.
            currentMovieList.clear();
            currentMovieList.addAll(moviesToDisplay);

            movieListAdapter.notifyDataSetChanged(); // Notificar al adaptador que los datos han cambiado
            // Focus is posted so it runs after the RecyclerView lays out the new items; before
            // that, the child at index 0 may be missing or stale.
            recyclerViewMovies.post(new PeliSeriesRunnable(this, 1));

            // The banner comes from the first shuffled item. An empty category leaves the previous
            // banner in place.
            if (!currentMovieList.isEmpty()) {
                updateBackgroundBanner(currentMovieList.get(0).getIconoHorizontal());
            }
        }
    }

    /**
     * Asume el formato para el JSON de categorías de películas.
     * @param jsonContent La cadena JSON de las categorías.
     */
    private void parseMovieCategoriesJson(String jsonContent) {
        // Malformed JSON throws inside this block and is only logged, so the screen keeps its
        // current data.
        try {
            Type type = new TypeToken<ArrayList<MovieCategoryItem>>() {}.getType();
            Gson gson = new Gson();
            ArrayList<MovieCategoryItem> loadedCategories = gson.fromJson(jsonContent, type);

            // Gson returns null for an empty body, so an empty response leaves the categories
            // unchanged.
            if (loadedCategories != null) {
                // The data is parsed in the background, but the lists and adapters are changed
                // only on the UI thread, which is where views may be touched.
                runOnUiThread(new TaskRunnable(this, loadedCategories, 13));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyCategories(PeliSeries activity, ArrayList<MovieCategoryItem> loadedCategories) {
        activity.categoryList.clear();
        activity.categoryList.addAll(loadedCategories);
        activity.categoryAdapter.notifyDataSetChanged();

        activity.recyclerViewCategories.post(new PeliSeriesRunnable(activity, 2));

        if (!activity.categoryList.isEmpty()) {
            // Carga las películas para la primera categoría por defecto
            activity.loadMoviesFromCategory(0);
        }
    }

    public static void focusFirstMovie(PeliSeries activity) {
        if (activity.recyclerViewMovies.getChildCount() > 0) {
            activity.recyclerViewMovies.getChildAt(0).requestFocus();
        }
    }

    public static void focusFirstCategory(PeliSeries activity) {
        if (activity.recyclerViewCategories.getChildCount() > 0) {
            activity.recyclerViewCategories.getChildAt(0).requestFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The key is consumed only when it expands the panel; otherwise it goes to super so
            // focus can move within the grid.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Siempre hacer que el panel derecho sea la vista completa para películas
                if (!isFullRight) {
                    setFullRightMode(true);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isFullRight) {
                    setFullRightMode(false);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setFullRightMode(boolean fullRight) {
        isFullRight = fullRight;
        // The width is 0 so the weights alone decide the split: 2:8 gives the categories 20%, and
        // 0:10 hides them.
        LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams right = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        if (fullRight) {
            left.weight = 0f;
            right.weight = 10f;
        } else {
            left.weight = 2f;
            right.weight = 8f;
        }
        panelLeft.setLayoutParams(left);
        panelRight.setLayoutParams(right);
        panelLeft.requestLayout();
        panelRight.requestLayout();
    }

    private void updateBackgroundBanner(String url) {
        // A null or empty URL shows a black background instead of loading an image.
        if (!TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(imageViewBackgroundWide);
        } else {
            imageViewBackgroundWide.setImageResource(android.R.color.black);
        }
    }
}
