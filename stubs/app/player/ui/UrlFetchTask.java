// Stand-in for an ExoPlayer-internal settings-list row adapter of the controls host.
package app.player.ui;

public class UrlFetchTask {
    public final PlayerActivity activity;

    public UrlFetchTask(PlayerActivity activity) {
        this.activity = activity;
    }
}
