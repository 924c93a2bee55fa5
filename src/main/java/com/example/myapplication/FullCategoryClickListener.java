/*
 * Sends a click to one of two static handlers on FullCategoryVertical, chosen by the integer given
 * at construction, and passes on the owner and the clicked view.
 */
package com.example.myapplication;

import android.view.View;

public final class FullCategoryClickListener implements View.OnClickListener {

    public final int type;

    public final FullCategoryVertical owner;

    public FullCategoryClickListener(FullCategoryVertical vertical, int type) {
        this.type = type;
        this.owner = vertical;
    }

    @Override
    public final void onClick(View v) {

        FullCategoryVertical vertical = this.owner;

        switch (this.type) {

            case 0:
                FullCategoryVertical.onBackClicked(vertical, v);
                return;

            // Any value other than 0, including a negative one, lands here and opens search.
            default:
                FullCategoryVertical.onSearchClicked(vertical, v);
        }
    }
}
