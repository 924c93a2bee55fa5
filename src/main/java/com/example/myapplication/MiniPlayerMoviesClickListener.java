/*
 * Sends a click to a static handler on MiniPlayerMovies, chosen by the constructor's type: 0 calls
 * onPlayClicked and any other value calls onMoreInfoClicked.
 */
package com.example.myapplication;

import android.view.View;

public final class MiniPlayerMoviesClickListener implements View.OnClickListener {

    public final int type;

    public final MiniPlayerMovies owner;

    public MiniPlayerMoviesClickListener(MiniPlayerMovies vertical, int type) {
        this.type = type;
        this.owner = vertical;
    }

    @Override
    public final void onClick(View v) {

        MiniPlayerMovies vertical = this.owner;

        switch (this.type) {

            case 0:
                MiniPlayerMovies.onPlayClicked(vertical, v);
                return;

            // Every type except 0 falls through to this branch.
            default:
                MiniPlayerMovies.onMoreInfoClicked(vertical, v);
        }
    }
}
