// Stand-in for an ExoPlayer-internal settings-list row of the controls host: b() is the row's
// position in its list.
package app.player.ui;

public class DialogCancelListener {
    public final PlayerActivity activity;
    public final int position;

    public DialogCancelListener(PlayerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public int b() {
        return position;
    }
}
