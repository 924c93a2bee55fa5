/*
 * Single-video player screen. onCreate builds an ExoPlayer, attaches it to the view, starts
 * playback of the intent's URL and starts a NetworkWatcher. onDestroy releases the player, and
 * showSecurityMessage shows a long toast and closes the screen.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

import network.NetworkWatcher;

/**
 * Reproduce el video del extra videoUrl (con su title) mientras NetworkWatcher revisa la red.
 */
public class ExoPlayerActivity extends AppCompatActivity {
    public ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);
        ((TextView) findViewById(R.id.textEpisodeTitle)).setText(getIntent().getStringExtra("title"));
        player = new ExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.playerView)).setPlayer(player);
        // A missing videoUrl extra makes MediaItem.fromUri throw, so callers must always set it.
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("videoUrl")));
        player.prepare();
        player.play();
        new NetworkWatcher(this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's resources, so the field must not be used afterwards.
        player.release();
    }

    public static void showSecurityMessage(ExoPlayerActivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
