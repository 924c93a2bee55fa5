/*
 * Grid of saved favourite channels: onCreate copies FavoritesManager's list into a local list that
 * backs a five-column adapter. Each bound cell gets a FavoritesCallback for this activity, which
 * is passed with the holder, the channel and kind 1 to the click, key and long-click listeners.
 * The static onChannelClick and onChannelLongClick open a channel or remove it.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;

import util.ViewUtils;

/**
 * Canales favoritos guardados con FavoritesManager.
 */
public class FavoritesActivity extends AppCompatActivity {
    /**
     * The adapter reads this local copy, so a removal must update both it and FavoritesManager, as
     * onChannelLongClick does.
     */
    private final ArrayList<ChannelItem> favorites = new ArrayList<>();
    private FavoritesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        // Loaded once at creation, so favourites changed elsewhere appear only when the screen is
        // recreated.
        favorites.addAll(FavoritesManager.getFavorites(this));
        RecyclerView list = findViewById(R.id.favorites_list);
        list.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new FavoritesAdapter();
        list.setAdapter(adapter);
    }

    /**
     * Reproduce el canal como la pantalla principal.
     */
    public static void onChannelClick(FavoritesActivity activity, ChannelItem channel) {
        // Only the exact type WEBVIEW2 goes to Player2 with the URL and headers2 as JSON; every
        // other type, including null, opens PlayerActivity by globalIndex alone.
        if ("WEBVIEW2".equals(channel.getType())) {
            Intent intent = new Intent(activity, Player2.class);
            intent.putExtra("webUrl", channel.getUrl());
            intent.putExtra("headers2", new Gson().toJson(channel.getHeaders2()));
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, PlayerActivity.class);
            intent.putExtra("globalIndex", channel.getGlobalIndex());
            activity.startActivity(intent);
        }
    }

    /**
     * Quita el canal de favoritos.
     */
    public static boolean onChannelLongClick(FavoritesActivity activity, ChannelItem channel, int position) {
        // Removal goes to storage first, then to the local list at position, then to the adapter,
        // so position must still match the list when this runs.
        FavoritesManager.removeFavorite(activity, channel);
        activity.favorites.remove(position);
        activity.adapter.notifyItemRemoved(position);
        Toast.makeText(activity, "Canal '" + channel.getName() + "' eliminado de favoritos", Toast.LENGTH_SHORT).show();
        // The true result marks the long press as handled.
        return true;
    }

    private final class FavoritesAdapter extends RecyclerView.Adapter<FocusViewHolder> {
        @Override
        public int getItemCount() {
            return favorites.size();
        }

        @Override
        public FocusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = ViewUtils.inflate(parent, R.layout.itemchannel, parent, false);
            FocusViewHolder holder = new FocusViewHolder(view);
            holder.title = view.findViewById(R.id.movieNameR);
            holder.icon = view.findViewById(R.id.imgMallet);
            view.setOnFocusChangeListener(new FocusEffectListener(1));
            return holder;
        }

        @Override
        public void onBindViewHolder(FocusViewHolder holder, int position) {
            ChannelItem channel = favorites.get(position);
            // A new callback object is made on every bind, and every one points at this activity.
            FavoritesCallback callback = new FavoritesCallback(FavoritesActivity.this);
            holder.title.setText(channel.getName());
            Glide.with(holder.itemView.getContext()).load(channel.getIcono())
                    .placeholder(android.R.drawable.ic_menu_gallery).into(holder.icon);
            holder.itemView.setOnClickListener(new FavoriteClickListener(holder, callback, channel, 1));
            holder.itemView.setOnKeyListener(new FavoriteKeyListener(holder, callback, channel, 1));
            holder.itemView.setOnLongClickListener(new FavoriteLongClickListener(holder, callback, channel, 1));
        }
    }
}
