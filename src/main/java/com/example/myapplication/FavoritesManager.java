/*
 * Persists favourite channels as one JSON array under a single SharedPreferences key. Every change
 * reads the whole list, edits it in memory and writes it all back. Entries are matched by name and
 * URL rather than by object identity, so a channel rebuilt from other data still counts as the
 * same favourite.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Canales favoritos guardados como JSON en SharedPreferences, así sobreviven al reinicio.
 */
public final class FavoritesManager {
    private static final String PREFS = "FavoritesPrefs";
    private static final String KEY = "favorites";

    private FavoritesManager() {
    }

    public static ArrayList<ChannelItem> getFavorites(Context context) {
        String json = prefs(context).getString(KEY, null);
        // A missing key gives null, and Gson also returns null for stored JSON null, so both cases
        // fall back to an empty list.
        ArrayList<ChannelItem> list = json == null ? null
                : new Gson().fromJson(json, new TypeToken<ArrayList<ChannelItem>>() {}.getType());
        return list != null ? list : new ArrayList<>();
    }

    /**
     * Agrega el canal salvo que ya esté (mismo nombre y url).
     */
    public static void addFavorite(Context context, ChannelItem channel) {
        ArrayList<ChannelItem> list = getFavorites(context);
        if (indexOf(list, channel) == -1) {
            list.add(channel);
            save(context, list);
        }
    }

    public static void removeFavorite(Context context, ChannelItem channel) {
        ArrayList<ChannelItem> list = getFavorites(context);
        int index = indexOf(list, channel);
        if (index != -1) {
            list.remove(index);
            save(context, list);
        }
    }

    private static int indexOf(ArrayList<ChannelItem> list, ChannelItem channel) {
        for (int i = 0; i < list.size(); i++) {
            ChannelItem c = list.get(i);
            // String.valueOf turns a null name or URL into text, so two null names compare equal
            // and no NullPointerException arises.
            if (String.valueOf(c.getName()).equals(String.valueOf(channel.getName()))
                    && String.valueOf(c.getUrl()).equals(String.valueOf(channel.getUrl()))) {
                return i;
            }
        }
        return -1;
    }

    private static void save(Context context, ArrayList<ChannelItem> list) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // an immediate getFavorites already sees the new list.
        prefs(context).edit().putString(KEY, new Gson().toJson(list)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
