/*
 * Runs one deferred SeriesVertical step chosen by the action code: code 0 handles the parsed
 * series, and every other code fetches the series JSON.
 */
package com.example.myapplication;

public final class SeriesVerticalRunnable implements Runnable {
    public final int action;
    public final SeriesVertical seriesVertical;

    public SeriesVerticalRunnable(SeriesVertical seriesVertical, int action) {
        this.action = action;
        this.seriesVertical = seriesVertical;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SeriesVertical.onSeriesParsed(this.seriesVertical);
                return;
            default:
                SeriesVertical.fetchSeriesJson(this.seriesVertical);
                return;
        }
    }
}
