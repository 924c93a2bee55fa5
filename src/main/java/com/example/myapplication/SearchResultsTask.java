/*
 * Runs one of three jobs picked by kind. Kind 0 moves focus to the first letterGrid cell. Kind 1
 * downloads the movie and series JSON, appends the parsed entries to the activity's seriesList,
 * then posts a kind 2 task through runOnUiThread. Any other kind shuffles seriesList, copies it
 * into filteredItems and resets paging to 20 before refreshing resultsAdapter. Kind 1 fills the
 * shared list that this later refresh reads.
 */
package com.example.myapplication;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

public final class SearchResultsTask implements Runnable {
    public final int kind;

    public final SearchActivity activity;

    public SearchResultsTask(SearchActivity searchActivity, int kind) {
        this.kind = kind;
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SearchActivity focusActivity = this.activity;

                // The check keeps an empty grid from failing on getChildAt(0).
                if (focusActivity.letterGrid.getChildCount() > 0) {
                    focusActivity.letterGrid.getChildAt(0).requestFocus();
                }
                break;
            case 1:
                SearchActivity loadingActivity = this.activity;

                String moviesJson = SearchActivity.fetchText(loadingActivity.moviesJsonUrl);
                // Items are appended to the activity's existing list, which is not cleared here.
                ArrayList<SearchItem> allItems = loadingActivity.seriesList;

                if (moviesJson != null) {
                    // Movies and series are parsed in separate try blocks, so a bad movie feed is
                    // logged and the series feed is still read. Items added before the failure
                    // stay in the list.
                    try {
                        JsonArray root = new Gson().fromJson(moviesJson, JsonArray.class);
                        if (root != null) {
                            for (int i = 0; i < root.size(); i++) {
                                // getAsJsonObject throws for an element that is not an object,
                                // which ends the whole movie loop through the catch below.
                                JsonObject catObj = root.get(i).getAsJsonObject();
                                // Stays empty for a category without a name, and every movie in
                                // that category then gets the empty category.
                                String categoryName = "";
                                if (catObj.has("name")) categoryName = catObj.get("name").getAsString();

                                if (catObj.has("samples")) {
                                    JsonArray samples = catObj.getAsJsonArray("samples");
                                    for (int j = 0; j < samples.size(); j++) {
                                        JsonObject movie = samples.get(j).getAsJsonObject();
                                        SearchItem item = new SearchItem();
                                        item.type = "PELICULA"; // Tipo
                                        // Each absent key leaves that field of the new SearchItem
                                        // unset.
                                        if (movie.has("name")) item.name = movie.get("name").getAsString();
                                        // Movie URLs go through decryptLayered with the activity's
                                        // key, without the non-empty key check used for episode
                                        // URLs below.
                                        if (movie.has("url")) item.url = SearchActivity.decryptLayered(movie.get("url").getAsString(), loadingActivity.decryptKey); // Encriptado
                                        if (movie.has("icono")) item.iconUrl = movie.get("icono").getAsString();
                                        if (movie.has("iconoHorizontal")) item.horizontalIconUrl = movie.get("iconoHorizontal").getAsString();
                                        if (movie.has("descripcion")) item.description = movie.get("descripcion").getAsString();
                                        item.category = categoryName; // Categoria real
                                        allItems.add(item);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("SearchActivity", "parseMovies: " + e.getMessage());
                    }
                }

                String seriesJson = SearchActivity.fetchText(loadingActivity.seriesJsonUrl);
                if (seriesJson != null) {
                    try {
                        JsonObject root = new Gson().fromJson(seriesJson, JsonObject.class);
                        // The series feed is an object whose "categorias" array holds categories
                        // with "series" arrays. A null root or one without that key adds nothing.
                        if (root != null && root.has("categorias")) {
                            JsonArray arr = root.getAsJsonArray("categorias");
                            for (int i = 0; i < arr.size(); i++) {
                                JsonObject catObj = arr.get(i).getAsJsonObject();
                                if (catObj.has("series")) {
                                    JsonArray series = catObj.getAsJsonArray("series");
                                    for (int j = 0; j < series.size(); j++) {
                                        JsonObject sObj = series.get(j).getAsJsonObject();
                                        // Descifra las URLs de los capitulos solo si hay clave
                                        if (sObj.has("temporadas") && loadingActivity.decryptKey != null && !loadingActivity.decryptKey.isEmpty()) {
                                            JsonArray seasons = sObj.getAsJsonArray("temporadas");
                                            for (int k = 0; k < seasons.size(); k++) {
                                                JsonObject season = seasons.get(k).getAsJsonObject();
                                                if (season.has("capitulos")) {
                                                    JsonArray capitulos = season.getAsJsonArray("capitulos");
                                                    for (int m = 0; m < capitulos.size(); m++) {
                                                        JsonObject cap = capitulos.get(m).getAsJsonObject();
                                                        if (cap.has("url")) cap.addProperty("url", loadingActivity.decryptSmart(cap.get("url").getAsString()));
                                                    }
                                                }
                                            }
                                        }
                                        SeriesItem s = new Gson().fromJson(sObj, SeriesItem.class);
                                        SearchItem item = new SearchItem();
                                        item.type = "SERIE"; // Tipo
                                        item.name = s.getNombre();
                                        item.iconUrl = s.getIcono();
                                        item.horizontalIconUrl = s.getLogoHorizontal();
                                        // Series entries keep the whole SeriesItem but get no
                                        // category, description or url here.
                                        item.series = s;

                                        // Evita series repetidas por nombre
                                        boolean exists = false;
                                        // Names are compared case-insensitively against series
                                        // already in the list, including those from earlier
                                        // categories or earlier runs, so "Dark" after "DARK" is
                                        // dropped. Movies are never checked for repeats.
                                        for (SearchItem ex : allItems) if ("SERIE".equalsIgnoreCase(ex.type) && ex.name != null && ex.name.equalsIgnoreCase(item.name)) { exists = true; break; }
                                        if (!exists) allItems.add(item);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("SearchActivity", "parseSeries: " + e.getMessage());
                    }
                }

                // The refresh is posted only after both feeds are handled, even when both
                // downloads returned null.
                loadingActivity.runOnUiThread(new SearchResultsTask(loadingActivity, 2));
                break;
            default:
                SearchActivity searchActivity = this.activity;
                ArrayList<SearchItem> shuffledItems = searchActivity.seriesList;

                // Shuffles in place, so seriesList itself changes order.
                Collections.shuffle(shuffledItems);
                ArrayList<SearchItem> visibleItems = searchActivity.filteredItems;

                visibleItems.clear();
                visibleItems.addAll(shuffledItems);
                // Resetting both counters to 20 shows the first page again, with a "MAS" row if
                // more than 20 items exist.
                searchActivity.pageSize = 20;
                searchActivity.resultsAdapter.visibleCount = 20;
                searchActivity.resultsAdapter.notifyDataSetChanged();
        }
    }
}
