package com.example.myapplication;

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
        // Action 0 retries the page; any other action toggles fullscreen.
        switch (this.action) {
            case 0:
                Player2 player2 = this.player;
                // 8 is View.GONE and 0 is View.VISIBLE: the error view is hidden and the loading
                // view shown before the reload.
                player2.errorView.setVisibility(8);
                player2.loadingView.setVisibility(0);
                player2.webView.reload();
                return;
            default:
                Player2 playerActivity = this.player;
                // The flag flips first, so each click alternates between the two branches.
                boolean z = !playerActivity.isFullscreen;
                playerActivity.isFullscreen = z;
                if (z) {
                    // 0 is SCREEN_ORIENTATION_LANDSCAPE, and 5894 is the set of system UI flags
                    // used while in fullscreen.
                    playerActivity.getWindow().getDecorView().setSystemUiVisibility(5894);
                    playerActivity.setRequestedOrientation(0);
                    return;
                } else {
                    // 0 clears every system UI flag, and -1 is SCREEN_ORIENTATION_UNSPECIFIED,
                    // which hands orientation back to the system.
                    playerActivity.getWindow().getDecorView().setSystemUiVisibility(0);
                    playerActivity.setRequestedOrientation(-1);
                    return;
                }
        }
    }
}
