package com.example.myapplication;

/**
 * Empty type for the owner of a favourite row's clicks; handlers cast it to FavoritesCallback.
 */
public interface FavoriteClickCallback {
}
