/*
 * Routes key presses from several views to their screens by an integer kind fixed at construction,
 * with the owner's type depending on that kind. Only key-down events are handled, so each press
 * acts once and key-up always falls through. Returning true consumes the key; false leaves the
 * view's default focus or text handling in charge.
 */
package com.example.myapplication;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.player.ui.SeriesRowAdapter;

/**
 * Key listener shared by several views; kind selects the handler. Kinds 2 and 4 turn the select
 * key into the card's click, 5 sends the search field's Enter or Down to the results, 6 applies the
 * series screen's menu rules while the menu is open, and 7 opens the series of a logo row.
 */
public final class KeyEventListener implements View.OnKeyListener {
    public final Object owner;
    public final int kind;

    public KeyEventListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        boolean select = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
        switch (kind) {
            case 2:
            case 4:
                if (!select) return false;
                view.performClick();
                return true;
            case 5: {
                if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_DOWN) return false;
                SearchActivityVertical activity = (SearchActivityVertical) owner;
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden on either key, before focus moves.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Nothing to move to while there are no results.
                if (activity.resultsRecycler.getChildCount() == 0) return keyCode == KeyEvent.KEYCODE_ENTER;
                // Child 0 is the first attached row view, which is the topmost visible result
                // rather than necessarily adapter position 0.
                activity.resultsRecycler.getChildAt(0).requestFocus();
                return true;
            }
            case 6: {
                Series series = (Series) owner;
                // Keys reach the screen's onKeyDown only while its menu is open; otherwise false
                // leaves them to the view.
                return series.menuExpanded && series.onKeyDown(keyCode, event);
            }
            // Every kind other than 2, 4, 5 and 6 lands here and needs a ProviderViewHolder as
            // owner.
            default: {
                if (!select) return false;
                ProviderViewHolder holder = (ProviderViewHolder) owner;
                int position = holder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, meaning the holder is not bound to an item, so
                // the key is left unconsumed.
                if (position == -1) return false;
                SeriesRowAdapter provider = holder.provider;
                provider.openConsumer.accept(provider.items.get(position));
                return true;
            }
        }
    }
}
