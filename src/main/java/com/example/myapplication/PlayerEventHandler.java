/*
 * Wraps every ExoPlayer playback error with this handler and passes it to TaskRunnable kind 20,
 * run straight away on the thread delivering the callback. The player field keeps the object
 * passed in, here the Player2 screen.
 */
package com.example.myapplication;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import app.playback.TaskRunnable;

/**
 * Errores del ExoPlayer del Player2: TaskRunnable 20 muestra el mensaje y cierra la pantalla.
 */
public final class PlayerEventHandler implements Player.Listener {
    public final Object player;

    public PlayerEventHandler(Object player) {
        this.player = player;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        new TaskRunnable(this, error, 20).run();
    }
}
