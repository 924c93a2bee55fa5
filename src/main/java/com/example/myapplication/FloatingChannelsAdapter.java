/*
 * Binds the channels of one category into rows of the player's floating menu, each with name,
 * number and icon. The caller's list is kept without copying, so later changes show only after a
 * notify call. Each view holder is given the adapter, from which getListener exposes the click
 * listener.
 */
package com.example.myapplication;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import util.ViewUtils;

/**
 * The player's floating list of the channels of one category.
 */
public final class FloatingChannelsAdapter extends RecyclerView.Adapter<FloatingChannelViewHolder> {
    /** Receives the clicked channel position. */
    public interface Listener {
        void onChannelClick(int position);
    }

    private final List<ChannelItem> channels;
    private final Listener listener;

    public FloatingChannelsAdapter(List<ChannelItem> channels, Listener listener) {
        this.channels = channels;
        this.listener = listener;
    }

    public static Listener getListener(FloatingChannelsAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public FloatingChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FloatingChannelViewHolder(this, ViewUtils.inflate(parent, R.layout.item_floating_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(FloatingChannelViewHolder holder, int position) {
        ChannelItem channel = channels.get(position);
        holder.userTextView.setText(channel.getName());
        // The description slot shows the channel's global index, converted to text.
        holder.descriptionTextView.setText(String.valueOf(channel.getGlobalIndex()));
        // Glide loads the icon asynchronously with the gallery placeholder meanwhile; because
        // holder views are reused, a new load into the same ImageView replaces any pending one
        // from its previous row.
        Glide.with(holder.itemView.getContext()).load(channel.getIcono())
                .placeholder(android.R.drawable.ic_menu_gallery).into(holder.iconImageView);
    }
}
