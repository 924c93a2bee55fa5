// Stand-in for an ExoPlayer-internal row holder of the controls host's settings list: b() is the
// row's position in its list.
package app.player.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DialogCancelListener extends RecyclerView.ViewHolder {
    public final PlayerActivity activity;

    public DialogCancelListener(View itemView, PlayerActivity activity) {
        super(itemView);
        this.activity = activity;
    }

    /** Position of this row in its adapter, or -1 when it has none. */
    public int b() {
        return getBindingAdapterPosition();
    }
}
