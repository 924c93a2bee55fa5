/*
 * Holds the favourites activity so one object serves as both the row click and long-click
 * callback.
 */
package com.example.myapplication;

/**
 * Carries the favourites screen to the row listeners of kind 1.
 */
public final class FavoritesCallback implements FavoriteClickCallback, FavoriteLongClickCallback {
    public final FavoritesActivity activity;

    public FavoritesCallback(FavoritesActivity activity) {
        this.activity = activity;
    }
}
