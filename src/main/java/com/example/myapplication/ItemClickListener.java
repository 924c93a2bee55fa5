/*
 * Opens the CoverCardViewHolder's movie when its view is clicked; both type values make the same
 * call.
 */
package com.example.myapplication;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final CoverCardViewHolder owner;
    public final int type;

    public ItemClickListener(CoverCardViewHolder vh, int type) {
        this.owner = vh;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        if (type == 0) {
            owner.openMovie();
        } else {
            owner.openMovie();
        }
    }
}
