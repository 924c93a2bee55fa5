// Stand-in for an ExoPlayer-internal player-view callback: k() runs when the first video frame is
// rendered.
package app.player.ui;

public interface ControllerCallback {
    void k();
}
