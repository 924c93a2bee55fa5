/*
 * Routes a dialog button click to one of two static EpisodeItemVertical handlers, chosen by the
 * action code given at construction, passing on the owning EpisodeItemVertical, the dialog and the
 * clicked button index.
 */
package com.example.myapplication;

import android.content.DialogInterface;

public final class EpisodeDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final EpisodeItemVertical vertical;

    public EpisodeDialogListener(EpisodeItemVertical vertical, int action) {
        this.action = action;
        this.vertical = vertical;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                EpisodeItemVertical.dismissUpdateDialog(this.vertical, dialogInterface, i);
                return;
            // Every code other than 0 confirms logout.
            default:
                EpisodeItemVertical.confirmLogout(this.vertical, dialogInterface, i);
                return;
        }
    }
}
