/*
 * Sends a click to a static handler on FullScreenPlayerActivitySeries, picked by the
 * construction-time type: 0 calls onBackButtonClicked and every other value calls
 * onNextButtonClicked.
 */
package com.example.myapplication;

import android.view.View;

public final class FullScreenPlayerClickListener implements View.OnClickListener {

    public final int type;

    public final FullScreenPlayerActivitySeries owner;

    public FullScreenPlayerClickListener(FullScreenPlayerActivitySeries vertical, int type) {
        this.type = type;
        this.owner = vertical;
    }

    @Override
    public final void onClick(View v) {

        FullScreenPlayerActivitySeries vertical = this.owner;

        switch (this.type) {

            case 0:
                FullScreenPlayerActivitySeries.onBackButtonClicked(vertical, v);
                return;

            // Every type except 0 comes here.
            default:
                FullScreenPlayerActivitySeries.onNextButtonClicked(vertical, v);
        }
    }
}
