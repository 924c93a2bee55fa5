/*
 * Runs one of two jobs picked by kind for the vertical search screen. Kind 0 downloads the movie
 * and series feeds, appends the parsed SearchItem entries to movieList, then posts a kind 1 task
 * with runOnUiThread. Any other kind shuffles movieList, copies it into resultList and notifies
 * resultsAdapter. The two jobs share movieList: the load fills it and the refresh reads it.
 */
package com.example.myapplication;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

public final class SearchVerticalTask implements Runnable {

    public final int kind;

    public final SearchActivityVertical activity;

    public SearchVerticalTask(SearchActivityVertical searchActivityVertical, int kind) {
        this.kind = kind;
        this.activity = searchActivityVertical;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SearchActivityVertical verticalActivity = this.activity;

                String remoteText = SearchActivityVertical.downloadText(verticalActivity.defaultMoviesUrl);
                // The list is appended to and not cleared, so repeated loads keep earlier entries.
                ArrayList<SearchItem> list = verticalActivity.movieList;

                if (remoteText != null) {
                    // Each feed has its own try block. A parse error is logged, the items added so
                    // far stay, and the series feed is still read.
                    try {
                        JsonArray root = new Gson().fromJson(remoteText, JsonArray.class);
                        if (root != null) {
                            for (int i = 0; i < root.size(); i++) {
                                JsonObject cat = root.get(i).getAsJsonObject();
                                // Categories are walked only for their "samples"; no category name
                                // is stored on these items.
                                if (cat.has("samples")) {
                                    JsonArray arr = cat.getAsJsonArray("samples");
                                    for (int j = 0; j < arr.size(); j++) {
                                        JsonObject mObj = arr.get(j).getAsJsonObject();
                                        SearchItem s = new SearchItem();
                                        s.type = "PELICULA";
                                        if (mObj.has("name")) s.name = mObj.get("name").getAsString();
                                        // Movie URLs always pass through decryptLink with the
                                        // current key, whereas episode URLs are decrypted only
                                        // with a non-empty key.
                                        if (mObj.has("url")) s.url = SearchActivityVertical.decryptLink(mObj.get("url").getAsString(), verticalActivity.decryptionKey);
                                        if (mObj.has("icono")) s.iconUrl = mObj.get("icono").getAsString();
                                        if (mObj.has("iconoHorizontal")) s.horizontalIconUrl = mObj.get("iconoHorizontal").getAsString();
                                        if (mObj.has("descripcion")) s.description = mObj.get("descripcion").getAsString();
                                        list.add(s);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("SearchActivityVertical", "parseMovies: " + e.getMessage());
                    }
                }

                String remoteText2 = SearchActivityVertical.downloadText(verticalActivity.defaultSeriesUrl);
                if (remoteText2 != null) {
                    try {
                        JsonObject root2 = new Gson().fromJson(remoteText2, JsonObject.class);
                        // A null series feed, or one without "categorias", adds nothing, and the
                        // refresh below still runs.
                        if (root2 != null && root2.has("categorias")) {
                            JsonArray catArr = root2.getAsJsonArray("categorias");
                            for (int i = 0; i < catArr.size(); i++) {
                                JsonObject catObj = catArr.get(i).getAsJsonObject();
                                if (catObj.has("series")) {
                                    JsonArray sArr = catObj.getAsJsonArray("series");
                                    for (int j = 0; j < sArr.size(); j++) {
                                        JsonObject sObj = sArr.get(j).getAsJsonObject();
                                        // Descifra las URLs de los capitulos solo si hay clave
                                        if (sObj.has("temporadas") && verticalActivity.decryptionKey != null && !verticalActivity.decryptionKey.isEmpty()) {
                                            JsonArray arrTemps = sObj.getAsJsonArray("temporadas");
                                            for (int k = 0; k < arrTemps.size(); k++) {
                                                JsonObject tObj = arrTemps.get(k).getAsJsonObject();
                                                if (tObj.has("capitulos")) {
                                                    JsonArray caps = tObj.getAsJsonArray("capitulos");
                                                    for (int z = 0; z < caps.size(); z++) {
                                                        JsonObject cObj = caps.get(z).getAsJsonObject();
                                                        if (cObj.has("url"))
                                                            cObj.addProperty("url", verticalActivity.decryptWithKey(cObj.get("url").getAsString()));
                                                    }
                                                }
                                            }
                                        }
                                        SeriesItem seriesItem = new Gson().fromJson(sObj, SeriesItem.class);
                                        SearchItem s = new SearchItem();
                                        s.type = "SERIE";
                                        s.name = seriesItem.getNombre();
                                        s.iconUrl = seriesItem.getIcono();
                                        s.horizontalIconUrl = seriesItem.getLogoHorizontal();
                                        s.series = seriesItem;
                                        // Evita series repetidas por nombre
                                        boolean exists = false;
                                        // Scans the whole list for each series, comparing names
                                        // case-insensitively and only against SERIE entries.
                                        // Loading n series therefore costs about n squared
                                        // comparisons.
                                        for (SearchItem ex : list) {
                                            if ("SERIE".equalsIgnoreCase(ex.type) && ex.name != null && ex.name.equalsIgnoreCase(s.name)) {
                                                exists = true;
                                                break;
                                            }
                                        }
                                        if (!exists) list.add(s);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("SearchActivityVertical", "parseSeries: " + e.getMessage());
                    }
                }

                // Posted after both feeds are handled, even if neither downloaded, so the screen
                // refreshes either way.
                verticalActivity.runOnUiThread(new SearchVerticalTask(verticalActivity, 1));
                break;
            default:
                SearchActivityVertical activityToRefresh = this.activity;
                ArrayList<SearchItem> loadedItems = activityToRefresh.movieList;

                // Shuffles movieList in place before copying, so both lists end up in the same
                // random order.
                Collections.shuffle(loadedItems);
                ArrayList<SearchItem> shownItems = activityToRefresh.resultList;

                shownItems.clear();
                shownItems.addAll(loadedItems);
                // Unlike the SearchActivity refresh, this one resets no paging counter.
                activityToRefresh.resultsAdapter.notifyDataSetChanged();
        }
    }
}
