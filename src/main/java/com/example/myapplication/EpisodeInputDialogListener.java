/*
 * Routes a dialog button click to an EpisodeItemVertical handler chosen by the action code,
 * together with one extra argument whose runtime type must match the chosen handler.
 */
package com.example.myapplication;

import android.content.DialogInterface;
import android.widget.EditText;

public final class EpisodeInputDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final EpisodeItemVertical vertical;
    /**
     * Cast in onClick to a String for action 0 and to an EditText for every other code; a mismatch
     * throws ClassCastException only when the button is clicked.
     */
    public final Object argument;

    public EpisodeInputDialogListener(EpisodeItemVertical vertical, Object argument, int action) {
        this.action = action;
        this.vertical = vertical;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                EpisodeItemVertical.onUpdateConfirmed(this.vertical, (String) this.argument, dialogInterface, i);
                return;
            default:
                EpisodeItemVertical.onAdultPasswordEntered(this.vertical, (EditText) this.argument, dialogInterface, i);
                return;
        }
    }
}
