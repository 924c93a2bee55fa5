// Stand-in for an ExoPlayer-internal track-selection row adapter in the settings list of the
// controls host.
package app.player.ui;

public class TrackSelectionAdapter {
    public final SettingsHost host;

    public TrackSelectionAdapter(SettingsHost host) {
        this.host = host;
    }
}
