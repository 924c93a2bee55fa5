/*
 * Handles a long press on a channel row unless a select key was just handled on it. Kind 0 sends
 * the item to EpisodeItemVertical through an owner that must be both a ChannelLongClickListener
 * and an EpisodeItemVerticalCallback. Other kinds pass the item and its adapter position to
 * FavoritesActivity. Unlike FavoriteClickListener, it reads keyHandled without clearing it.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class FavoriteLongClickListener implements View.OnLongClickListener {
    public final ChannelItem item;
    public final Object owner;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public FavoriteLongClickListener(RecyclerView.ViewHolder holder, Object owner, ChannelItem item, int type) {
        this.kind = type;
        this.holder = holder;
        this.owner = owner;
        this.item = item;
    }


    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 0: {
                KeyHandledViewHolder vh =
                        (KeyHandledViewHolder) this.holder;

                if (!vh.keyHandled) {
                    EpisodeItemVerticalCallback callback =
                            (EpisodeItemVerticalCallback)
                                    ((ChannelLongClickListener) owner);
                    EpisodeItemVertical.dispatchChannelLongClick(callback.vertical, this.item);
                    return true;
                }
                // A set flag leaves the long press unconsumed.
                return false;
            }

            default: {
                FocusViewHolder vh =
                        (FocusViewHolder) this.holder;

                if (!vh.keyHandled) {
                    int pos = vh.getBindingAdapterPosition();
                    // -1 means the holder has no adapter position, so there is no row to act on.
                    if (pos == -1) return false;
                    // The activity's return value decides whether the long press is consumed.
                    return FavoritesActivity.onChannelLongClick(
                            ((FavoritesCallback) ((FavoriteLongClickCallback) owner)).activity,
                            this.item,
                            pos
                    );
                }
                return false;
            }
        }

    }
}
