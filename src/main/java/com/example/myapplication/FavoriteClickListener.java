/*
 * Runs a channel row's selection action on click, unless a select key already ran it. Kind 0
 * expects a KeyHandledViewHolder and a ChannelSelectListener owner. Any other kind expects a
 * FocusViewHolder and a FavoriteClickCallback owner, and sends the item to FavoritesActivity.
 * FavoriteKeyListener sets the holder's keyHandled flag; this listener skips one click while it is
 * set, then clears it.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class FavoriteClickListener implements View.OnClickListener {
    public final Object owner;

    public final ChannelItem item;
    public final RecyclerView.ViewHolder holder;

    /**
     * 0 picks the KeyHandledViewHolder path; any other value picks the FocusViewHolder path, so
     * holder and owner must match it.
     */
    public final int kind;

    public FavoriteClickListener(RecyclerView.ViewHolder holder, Object owner, ChannelItem item, int type) {
        this.kind = type;
        this.holder = holder;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                KeyHandledViewHolder keyHolder = (KeyHandledViewHolder) this.holder;

                // A true flag means FavoriteKeyListener already ran the action for this press.
                if (!keyHolder.keyHandled) {
                    ChannelSelectListener callback = (ChannelSelectListener) this.owner;
                    if (callback != null) {
                        callback.onChannelSelected(this.item);
                    }
                }

                // Cleared whether or not the action ran, so at most one click after a key press is
                // skipped.
                keyHolder.keyHandled = false;
                return;
            }

            default: {
                FocusViewHolder focusHolder = (FocusViewHolder) this.holder;
                if (!focusHolder.keyHandled) {
                    FavoriteClickCallback callback = (FavoriteClickCallback) this.owner;
                    if (callback != null) {
                        // The owner must also be a FavoritesCallback; its activity receives the
                        // item through the static handler.
                        FavoritesActivity.onChannelClick(((FavoritesCallback) callback).activity, this.item);
                    }
                }

                focusHolder.keyHandled = false;
                return;
            }
        }

    }
}
