package com.example.myapplication;

/**
 * Empty type for the owner of a favourite row's long presses; handlers cast it to FavoritesCallback.
 */
public interface FavoriteLongClickCallback {
}
