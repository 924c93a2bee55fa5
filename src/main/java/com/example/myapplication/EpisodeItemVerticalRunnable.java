/*
 * Defers one of three EpisodeItemVertical operations, chosen by the action code, until the
 * Runnable is run, and hands each one the string captured at construction.
 */
package com.example.myapplication;

public final class EpisodeItemVerticalRunnable implements Runnable {
    public final int action;
    public final EpisodeItemVertical vertical;
    public final String value;

    public EpisodeItemVerticalRunnable(EpisodeItemVertical vertical, String value, int action) {
        this.action = action;
        this.vertical = vertical;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                EpisodeItemVertical.checkRemoteVersion(this.vertical, this.value);
                return;
            case 1:
                EpisodeItemVertical.loadBannerUrls(this.vertical, this.value);
                return;
            // Every code other than 0 and 1 shows the JSON load error with the captured string.
            default:
                EpisodeItemVertical.showJsonLoadError(this.vertical, this.value);
                return;
        }
    }
}
