/*
 * Serves as a Play services task completion listener and as a channel selection listener for one
 * EpisodeItemVertical, forwarding each event to a static handler on it. Task results are routed by
 * the action code, while channel selection ignores the code.
 */
package com.example.myapplication;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class EpisodeItemVerticalCallback implements OnCompleteListener, ChannelSelectListener, ChannelLoadListener {
    public final int action;
    public final EpisodeItemVertical vertical;

    public EpisodeItemVerticalCallback(EpisodeItemVertical vertical, int action) {
        this.action = action;
        this.vertical = vertical;
    }

    @Override
    public void onChannelSelected(ChannelItem channel) { EpisodeItemVertical.dispatchChannelClick(this.vertical, channel); }

    @Override
    public final void onComplete(Task task) {
        switch (this.action) {
            case 0:
                EpisodeItemVertical.onBannerConfigFetched(this.vertical, task);
                return;
            // Every code other than 0 and 3 reaches the JSON config handler.
            case 3:
                EpisodeItemVertical.onUpdateConfigFetched(this.vertical, task);
                return;
            default:
                EpisodeItemVertical.onJsonConfigFetched(this.vertical, task);
                return;
        }
    }
}
