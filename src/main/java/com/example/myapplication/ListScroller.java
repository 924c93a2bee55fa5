/*
 * Runnable that returns a list to position 0 for every kind; focus is taken only for kind 2.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Kind 2 scrolls a freshly laid out row back to its start and focuses its first item.
 */
public final class ListScroller implements Runnable {
    public final RecyclerView list;
    public final int kind;

    public ListScroller(RecyclerView list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void run() {
        list.scrollToPosition(0);
        // Skipped while nothing is laid out, since getChildAt(0) would then be null.
        if (kind == 2 && list.getChildCount() > 0) {
            list.getChildAt(0).requestFocus();
        }
    }
}
