/*
 * Runs one of two static actions on FullScreenPlayerActivitySeries when executed: type 0 calls
 * hideControls, and any other type calls playNextEpisode.
 */
package com.example.myapplication;

public final class FullScreenPlayerRunnable implements Runnable {

    public final int type;

    public final FullScreenPlayerActivitySeries owner;

    public FullScreenPlayerRunnable(FullScreenPlayerActivitySeries vertical, int type) {
        this.type = type;
        this.owner = vertical;
    }

    @Override
    public final void run() {

        FullScreenPlayerActivitySeries vertical = this.owner;

        switch (this.type) {

            case 0:
                FullScreenPlayerActivitySeries.hideControls(vertical);
                return;

            // Every type except 0 reaches this branch.
            default:
                FullScreenPlayerActivitySeries.playNextEpisode(vertical);
        }
    }
}
