/*
 * Forwards a click to one of three static handlers on the given PeliSeriesNetflixActivity, chosen
 * by the action code: button, menu or card.
 */
package com.example.myapplication;

import android.view.View;

public final class PeliSeriesNetflixClickListener implements View.OnClickListener {
    public final int action;
    public final PeliSeriesNetflixActivity peliseries;

    public PeliSeriesNetflixClickListener(PeliSeriesNetflixActivity peliseries, int action) {
        this.action = action;
        this.peliseries = peliseries;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PeliSeriesNetflixActivity.handleButtonClick(this.peliseries, view);
                return;
            case 1:
                PeliSeriesNetflixActivity.handleMenuClick(this.peliseries, view);
                return;
            // Every code other than 0 and 1 is handled as a card click.
            default:
                PeliSeriesNetflixActivity.handleCardClick(this.peliseries, view);
                return;
        }
    }
}
