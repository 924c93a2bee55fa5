/*
 * Runs one deferred PeliSeries step chosen by the action code: fetching categories, focusing the
 * first movie or focusing the first category.
 */
package com.example.myapplication;

public final class PeliSeriesRunnable implements Runnable {
    public final int action;
    public final PeliSeries pelis;

    public PeliSeriesRunnable(PeliSeries pelis, int action) {
        this.action = action;
        this.pelis = pelis;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                PeliSeries.fetchCategoriesFromUrl(this.pelis);
                return;
            case 1:
                PeliSeries.focusFirstMovie(this.pelis);
                return;
            // Any code besides 0 and 1 focuses the first category.
            default:
                PeliSeries.focusFirstCategory(this.pelis);
                return;
        }
    }
}
