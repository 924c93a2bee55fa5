/*
 * Opens a catalogue screen chosen by type and by the current screen orientation. Type 0 opens the
 * movies screens and any other type opens the series screens, each in a landscape or a portrait
 * version.
 */
package com.example.myapplication;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {

    public final int type;

    public final SelectionActivity activity;

    public SelectionClickListener(SelectionActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    // Abre la pantalla correspondiente según la orientación actual
    @Override
    public final void onClick(View v) {

        switch (this.type) {

            case 0: {
                // Orientation is read at click time, so after a rotation the same listener opens
                // the other variant.
                boolean isLandscape = activity.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE;
                // For example, landscape gives PeliSeriesNetflixActivity, while portrait or any
                // other orientation value gives PeliSeriesVertical.
                Intent intent = isLandscape
                        ? new Intent(activity, PeliSeriesNetflixActivity.class)
                        : new Intent(activity, PeliSeriesVertical.class);
                activity.startActivity(intent);
                break;
            }

            // Every type except 0 uses the same orientation rule: landscape opens Series and
            // anything else opens SeriesVertical.
            default: {
                boolean isLandscape = activity.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE;
                Intent intent = isLandscape
                        ? new Intent(activity, Series.class)
                        : new Intent(activity, SeriesVertical.class);
                activity.startActivity(intent);
            }
        }
    }
}
