/*
 * Implements both selection listeners for MiniPlayerSeries, so one object can serve the season
 * list (onItemSelected) and the episode list (onSelect). Each call forwards the index to the
 * matching static handler.
 */
package com.example.myapplication;

public final class MiniPlayerSeriesListener implements IndexSelectListener, ItemSelectedListener {

    public final MiniPlayerSeries series;

    public MiniPlayerSeriesListener(MiniPlayerSeries series) {
        this.series = series;
    }

    @Override
    public void onItemSelected(int ip) {
        MiniPlayerSeries.onSeasonSelected(series, ip);
    }

    @Override
    public void onSelect(int index) {
        MiniPlayerSeries.onEpisodeSelected(series, index);
    }

}
