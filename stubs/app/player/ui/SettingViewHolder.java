// Stand-in for an ExoPlayer-internal row holder of the controls host's settings list.
package app.player.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SettingViewHolder extends RecyclerView.ViewHolder {
    public final SettingsHost host;

    public SettingViewHolder(View itemView, SettingsHost host) {
        super(itemView);
        this.host = host;
    }
}
