/*
 * Turns a select-key press on a channel row into the same action the row's click listener runs. It
 * also sets the holder's keyHandled flag so the click that follows is skipped. The holder cast
 * runs on every key event, so a holder that does not match kind throws on the first key of any
 * sort. The owner is cast only after a select key matches, and a null owner skips the action but
 * still consumes the key.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.KeyEvent;
import android.view.View;

/**
 * Handles select keys on a channel row. Kind 0 uses KeyHandledViewHolder and ChannelSelectListener;
 * other kinds use FocusViewHolder and FavoritesActivity.
 */
public final class FavoriteKeyListener implements View.OnKeyListener {
    public final ChannelItem item;

    public final Object owner;



    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public FavoriteKeyListener(RecyclerView.ViewHolder holder, Object owner, ChannelItem item, int type) {
        this.kind = type;
        this.holder = holder;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0: {
                KeyHandledViewHolder keyHolder = (KeyHandledViewHolder) this.holder;

                // Only the down event of DPAD_CENTER or ENTER counts; the up event and every other
                // key return false, so the view handles them as usual, including focus moves.
                if (event.getAction() == KeyEvent.ACTION_DOWN && (
                        keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                )) {
                    // Lets the click listener skip the click that follows this key press
                    keyHolder.keyHandled = true;
                    ChannelSelectListener callback = (ChannelSelectListener) this.owner;
                    if (callback != null) {
                        callback.onChannelSelected(this.item);
                    }
                    // Returning true consumes the down event.
                    return true;
                } else {
                    return false;
                }
            }

            default: {
                FocusViewHolder focusHolder = (FocusViewHolder) this.holder;

                if (event.getAction() == KeyEvent.ACTION_DOWN && (
                        keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                )) {
                    // Same marker as kind 0: FavoriteClickListener clears it after skipping one
                    // click, while FavoriteLongClickListener only reads it.
                    focusHolder.keyHandled = true;
                    FavoriteClickCallback callback = (FavoriteClickCallback) this.owner;
                    if (callback != null) {
                        // The owner must also be a FavoritesCallback, whose activity gets the item
                        // through the static FavoritesActivity handler.
                        FavoritesActivity.onChannelClick(((FavoritesCallback) callback).activity, this.item);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        }

    }
}
