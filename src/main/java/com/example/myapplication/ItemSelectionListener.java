/*
 * Callbacks receiving a list position on click, focus, or long click.
 */
package com.example.myapplication;

public interface ItemSelectionListener {
    void onItemClicked(int pos);
    void onItemFocused(int pos);
    void onItemLongClicked(int pos);
}
