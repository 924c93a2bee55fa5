/*
 * One class serves two callbacks, picked by kind. As an item-select listener it opens the
 * full-screen player for a tapped continue-watching movie. As a Task completion listener it copies
 * remote-config values into the vertical search screen and starts the loading. Each callback
 * returns at once for the other kind, so an instance answers only the event its kind was built
 * for.
 */
package config;

import com.example.myapplication.FullScreenPlayerActivity;
import com.example.myapplication.MovieItem;
import com.example.myapplication.OnItemSelectedListener;
import com.example.myapplication.PeliSeriesVertical;
import com.example.myapplication.SearchActivityVertical;
import com.example.myapplication.SearchVerticalTask;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

/**
 * Kind 7: a "continue watching" card was picked (owner PeliSeriesVertical, data its movie list).
 * Kind 9: the vertical search screen's remote-config fetch finished (data the remote config).
 */
public final class ConfigFetchListener implements OnCompleteListener, OnItemSelectedListener {
    public final Object owner;
    public final Object data;
    public final int kind;

    public ConfigFetchListener(Object owner, Object data, int kind) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(int index) {
        if (kind != 7) return;
        PeliSeriesVertical activity = (PeliSeriesVertical) owner;
        // index must be a valid position in the movie list, or get throws
        // IndexOutOfBoundsException.
        MovieItem movie = (MovieItem) ((ArrayList) data).get(index);
        // The player resumes from the progress saved under the title.
        activity.startActivity(FullScreenPlayerActivity.intentFor(activity, movie));
    }

    @Override
    public void onComplete(Task task) {
        if (kind != 9) return;
        SearchActivityVertical activity = (SearchActivityVertical) owner;
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) data;
        // Empty remote values keep the screen's defaults.
        String movies = remoteConfig.getString("json_pelis_url");
        String series = remoteConfig.getString("json_series_url");
        if (!movies.isEmpty()) activity.defaultMoviesUrl = movies;
        if (!series.isEmpty()) activity.defaultSeriesUrl = series;
        // Unlike the two URLs, claveapp is copied even when it is empty, so an empty remote value
        // replaces the screen's key.
        activity.decryptionKey = remoteConfig.getString("claveapp");
        // The downloads must not run on the UI thread.
        new Thread(new SearchVerticalTask(activity, 0)).start();
    }
}
