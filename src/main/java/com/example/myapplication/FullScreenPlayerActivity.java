/*
 * Full-screen ExoPlayer for one movie that resumes where it stopped. Intent extras give title, URL
 * and images; the title keys the saved-progress map, whose JSON value's position field becomes the
 * starting seek. Progress is saved on both pause and stop so the latest point survives whether the
 * screen is covered or left, and the player is released on destroy.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Plays movieUrl from the position saved under movieTitle, and saves the position again when the
 * screen pauses or stops.
 */
public class FullScreenPlayerActivity extends AppCompatActivity {
    /**
     * The player's intent for a movie: its title (the progress key), URL and images.
     */
    public static Intent intentFor(Context context, MovieItem movie) {
        Intent intent = new Intent(context, FullScreenPlayerActivity.class);
        intent.putExtra("movieTitle", movie.getName());
        intent.putExtra("movieUrl", movie.getUrl());
        intent.putExtra("movieIcon", movie.getIcono());
        intent.putExtra("movieIconHorizontal", movie.getIconoHorizontal());
        return intent;
    }

    public ExoPlayer player;
    private String title, url, icon, iconHorizontal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_player);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        title = getIntent().getStringExtra("movieTitle");
        url = getIntent().getStringExtra("movieUrl");
        icon = getIntent().getStringExtra("movieIcon");
        iconHorizontal = getIntent().getStringExtra("movieIconHorizontal");

        player = new ExoPlayer.Builder(this).build();
        ((StyledPlayerView) findViewById(R.id.player_view)).setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(url));
        // The progress map holds JSON text per title; with no entry, playback starts from zero.
        String saved = (String) PlayerUtils.loadWatchProgress(this).get(title);
        if (saved != null) {
            // Gson reads JSON numbers into Double when the target is a raw Map, so position comes
            // back as e.g. 125000.0; parseDouble and the cast to long turn it into 125000 ms.
            player.seekTo((long) Double.parseDouble(String.valueOf(new Gson().fromJson(saved, Map.class).get("position"))));
        }
        // Seeking before prepare is allowed, so loading begins at the restored position.
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        saveProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
    }

    private void saveProgress() {
        // Duration may still be unknown (C.TIME_UNSET) if the media never became ready; it is
        // passed on as is.
        PlayerUtils.saveWatchProgress(this, title, player.getCurrentPosition(), player.getDuration(), url, icon, iconHorizontal);
    }
}
