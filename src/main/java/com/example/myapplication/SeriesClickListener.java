/*
 * Starts another activity from Series, chosen by type: 0 opens PeliSeriesNetflixActivity, 1 opens
 * a new Series on top of the current one, and any other value opens SearchActivity. None of the
 * Intents carry extras.
 */
package com.example.myapplication;

import android.content.Intent;
import android.view.View;

public final class SeriesClickListener implements View.OnClickListener {

    public final int type;

    public final Series owner;

    public SeriesClickListener(Series series, int type) {
        this.type = type;
        this.owner = series;
    }

    @Override
    public final void onClick(View v) {

        switch (this.type) {

            case 0:
                owner.startActivity(new Intent(owner, PeliSeriesNetflixActivity.class));
                return;

            case 1:
                owner.startActivity(new Intent(owner, Series.class));
                return;

            // Every type other than 0 and 1 opens search.
            default:
                owner.startActivity(new Intent(owner, SearchActivity.class));
        }
    }
}
