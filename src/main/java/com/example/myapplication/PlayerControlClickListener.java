/*
 * Handles two Player2 controls chosen by the action code: code 0 retries the web page load, and
 * every other code toggles fullscreen. The fullscreen flag lives on the player, so every listener
 * that shares one Player2 sees the same state.
 */
package com.example.myapplication;

import android.content.pm.ActivityInfo;
import android.view.View;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int action;
    public final Player2 player;

    public PlayerControlClickListener(Player2 player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The error view is hidden and the loading view shown before the reload.
                player.errorView.setVisibility(View.GONE);
                player.loadingView.setVisibility(View.VISIBLE);
                player.webView.reload();
                return;
            default:
                // The flag flips first so that the branch below sees the new state; a false flag
                // before the click means the click enters fullscreen.
                player.isFullscreen = !player.isFullscreen;
                if (player.isFullscreen) {
                    // Immersive sticky mode hides the status and navigation bars and lets a swipe
                    // show them briefly. The layout flags keep content laid out as if the bars
                    // were gone, so it does not jump when they appear.
                    player.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    // Fullscreen also forces landscape orientation.
                    player.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    return;
                } else {
                    // Clears every system UI flag and hands orientation back to the system.
                    player.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    player.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    return;
                }
        }
    }
}
