/*
 * Plays one season's episodes in order. The launching intent carries the whole season as JSON plus
 * a start index; playEpisode loads the current index, updates the title and shows Next only when
 * another episode follows. Controls appear on every user interaction and a main-thread handler
 * hides them five seconds later, the pending hide being reset each time. When playback ends, the
 * player listener posts a runnable of kind 1 to the handler instead of switching inside the
 * callback.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Reproduce un capítulo de la temporada recibida (extras episodesJson, episodeIndex, seriesTitle)
 * y pasa al siguiente cuando termina; el último no tiene siguiente.
 */
public class FullScreenPlayerActivitySeries extends AppCompatActivity implements Player.Listener {
    /**
     * Idle time in milliseconds before the controls hide.
     */
    private static final long CONTROLS_DELAY_MS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so removeCallbacks cancels exactly the pending hide.
     */
    private final Runnable hideControls = new FullScreenPlayerRunnable(this, 0);
    public ExoPlayer player;
    private ArrayList<EpisodeItem> episodes;
    private int index;
    private String seriesTitle;
    private View controls;
    private View nextButton;
    private TextView titleView;

    /** El intent que abre el capítulo index de la temporada. */
    public static Intent intentFor(Context context, SeriesItem series, SeasonItem season, int index) {
        Intent intent = new Intent(context, FullScreenPlayerActivitySeries.class);
        // The whole episode list goes into the extra, so the player needs no other source for
        // later episodes.
        intent.putExtra("episodesJson", new Gson().toJson(season.getCapitulos()));
        intent.putExtra("episodeIndex", index);
        intent.putExtra("seriesTitle", series.getNombre());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_player_series);
        episodes = new Gson().fromJson(getIntent().getStringExtra("episodesJson"),
                new TypeToken<ArrayList<EpisodeItem>>() {}.getType());
        // Defaults to 0, the first episode, when no index is sent.
        index = getIntent().getIntExtra("episodeIndex", 0);
        seriesTitle = getIntent().getStringExtra("seriesTitle");
        controls = findViewById(R.id.controlsLayout);
        titleView = findViewById(R.id.textEpisodeTitle);
        nextButton = findViewById(R.id.buttonNext);
        findViewById(R.id.buttonBack).setOnClickListener(new FullScreenPlayerClickListener(this, 0));
        nextButton.setOnClickListener(new FullScreenPlayerClickListener(this, 1));
        player = new ExoPlayer.Builder(this).build();
        player.addListener(this);
        ((PlayerView) findViewById(R.id.playerView)).setPlayer(player);
        playEpisode();
    }

    private void playEpisode() {
        // The index must lie within the list; intentFor passes the caller's position through
        // unchecked.
        EpisodeItem episode = episodes.get(index);
        titleView.setText(seriesTitle + " - " + episode.getNombre());
        // Example: with 3 episodes, index 1 shows Next (2 < 3) while index 2 hides it (3 < 3 is
        // false).
        nextButton.setVisibility(index + 1 < episodes.size() ? View.VISIBLE : View.GONE);
        // setMediaItem replaces the previous episode, and prepare and play restart playback from
        // its start.
        player.setMediaItem(MediaItem.fromUri(episode.getUrl()));
        player.prepare();
        player.play();
        showControls();
    }

    private void showControls() {
        controls.setVisibility(View.VISIBLE);
        // Removing first keeps at most one pending hide, so the five seconds always count from the
        // latest call.
        handler.removeCallbacks(hideControls);
        handler.postDelayed(hideControls, CONTROLS_DELAY_MS);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        showControls();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Only the ended state matters; posting defers the switch until this listener callback has
        // returned.
        if (state == Player.STATE_ENDED) handler.post(new FullScreenPlayerRunnable(this, 1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending hides and end-of-episode posts so none runs after the player is released.
        handler.removeCallbacksAndMessages(null);
        player.release();
    }

    public static void hideControls(FullScreenPlayerActivitySeries activity) {
        activity.controls.setVisibility(View.GONE);
    }

    public static void onBackButtonClicked(FullScreenPlayerActivitySeries activity, View view) {
        activity.finish();
    }

    public static void onNextButtonClicked(FullScreenPlayerActivitySeries activity, View view) {
        playNextEpisode(activity);
    }

    public static void playNextEpisode(FullScreenPlayerActivitySeries activity) {
        // At the last episode this returns, so the season's end or a stray Next press does
        // nothing.
        if (activity.index + 1 >= activity.episodes.size()) return;
        activity.index++;
        activity.playEpisode();
    }
}
