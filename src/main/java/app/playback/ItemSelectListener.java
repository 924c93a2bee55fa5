/*
 * One object implements five callback interfaces, so the same instance can be registered on
 * different screens. Each overridden method checks kind first and returns at once for any kind it
 * does not serve. onItemSelected turns a search hit into static state plus an Intent. onComplete
 * reads two remote-config strings and downloads the series catalogue off the UI thread.
 */
package app.playback;

import android.content.Intent;

import com.example.myapplication.ChannelCallback;
import com.example.myapplication.ItemMarker;
import com.example.myapplication.MiniPlayerMoviesVertical;
import com.example.myapplication.MiniPlayerSeriesVertical;
import com.example.myapplication.MovieClickListener;
import com.example.myapplication.OnItemSelectedListener;
import com.example.myapplication.PlayerUtils;
import com.example.myapplication.SearchActivityVertical;
import com.example.myapplication.SearchItem;
import com.example.myapplication.Series;
import com.example.myapplication.SeriesUiRunnable;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Callback shared by several screens; {@link #kind} selects what it does. Kind 22 opens a
 * vertical search result and kind 23 finishes the series screen's remote-config fetch. The other
 * kinds only carry {@link #activity} to the handlers that cast it (13 PeliSeries, 20
 * PeliSeriesVertical, 12 MiniPlayerMovies, 21 RedirectSeries) or, for 11, an analytics event.
 */
public final class ItemSelectListener implements ChannelCallback, MovieClickListener, ItemMarker,
        OnItemSelectedListener, OnCompleteListener {
    public final Object activity;
    /**
     * Extra value set only by the three-argument constructor; the two-argument constructor leaves
     * it null, and the methods here do not read it.
     */
    public final Object argument;
    public final int kind;

    public ItemSelectListener(Object activity, int kind) {
        this(activity, null, kind);
    }

    public ItemSelectListener(Object activity, Object argument, int kind) {
        this.activity = activity;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(int index) {
        if (kind != 22) return;
        SearchActivityVertical search = (SearchActivityVertical) activity;
        // index comes straight from the selection callback and is not range-checked, so it must be
        // a valid position in resultList.
        SearchItem item = (SearchItem) search.resultList.get(index);
        // Series go to the portrait series screen, movies to the portrait movie screen, both
        // through the same statics the portrait screens use.
        if ("SERIE".equalsIgnoreCase(item.type)) {
            PlayerUtils.selectedCategory = new Gson().toJson(item.series);
            search.startActivity(new Intent(search, MiniPlayerSeriesVertical.class));
            return;
        }
        // Movies are rebuilt as a small JSON with the keys name, descripcion, url and icono; the
        // category travels separately as the movieCategory extra.
        JsonObject json = new JsonObject();
        json.addProperty("name", item.name);
        json.addProperty("descripcion", item.description);
        json.addProperty("url", item.url);
        json.addProperty("icono", item.iconUrl);
        PlayerUtils.selectedMovieJson = json.toString();
        Intent intent = new Intent(search, MiniPlayerMoviesVertical.class);
        intent.putExtra("movieCategory", item.category);
        search.startActivity(intent);
    }

    @Override
    public void onComplete(Task task) {
        if (kind != 23) return;
        // The remote values (or the defaults when the fetch failed) pick the catalogue and key.
        Series series = (Series) activity;
        String url = series.remoteConfig.getString("json_series_url");
        String key = series.remoteConfig.getString("claveapp");
        // The download runs on a new thread because network I/O is not allowed on the main thread;
        // url and key are read beforehand, on the callback thread.
        new Thread(() -> {
            String json = SearchActivityVertical.downloadText(url);
            // A null result counts as a failed download and is reported through SeriesUiRunnable
            // kind 1 on the UI thread; otherwise parseJson is called from the worker thread.
            if (json != null) {
                series.parseJson(json, key);
            } else {
                series.runOnUiThread(new SeriesUiRunnable(series, 1));
            }
        }).start();
    }
}
