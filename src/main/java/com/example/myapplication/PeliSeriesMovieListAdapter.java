/*
 * Extends MovieListAdapter so that, when a movie's view gains focus, the owning PeliSeries screen
 * shows that movie's horizontal icon as its banner.
 */
package com.example.myapplication;

import java.util.List;

public final class PeliSeriesMovieListAdapter extends MovieListAdapter {
    public final PeliSeries peliSeries;

    public PeliSeriesMovieListAdapter(PeliSeries peliSeries, List list, PositionListener listener) {
        super(list, listener);
        this.peliSeries = peliSeries;
    }

    @Override
    public final void onViewFocusChanged(MovieItem movie) { PeliSeries.applyBannerUrl(this.peliSeries, movie.getIconoHorizontal()); }
}
