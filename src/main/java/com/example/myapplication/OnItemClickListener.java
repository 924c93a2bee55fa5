/*
 * Only holds a reference to the search screen for the key and result listeners. It has no
 * behaviour of its own.
 */
package com.example.myapplication;

/**
 * Carries the search screen to the keyboard keys and the "MAS" row.
 */
public final class OnItemClickListener {
    public final SearchActivity activity;

    public OnItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }
}
