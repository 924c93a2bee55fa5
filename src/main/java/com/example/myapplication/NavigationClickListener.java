/*
 * Maps a click to one of three static handlers on PeliSeriesNetflixActivity or PlayerActivity,
 * chosen by the action code fixed at construction.
 */
package com.example.myapplication;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;

    public NavigationClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PeliSeriesNetflixActivity.handleViewClick(view);
                return;
            case 1:
                PeliSeriesNetflixActivity.handleLayoutClick(view);
                return;
            case 2:
                PlayerActivity.handleControlClick(view);
                return;
            // Any other code ignores the click.
            default:
                return;
        }
    }
}
