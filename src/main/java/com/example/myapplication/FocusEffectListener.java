/*
 * Applies a focus highlight to a view, with the effect fixed once by the type code: scale
 * animations with different durations and elevations, the view's selected state, a background
 * swap, or an effect delegated to PeliSeriesNetflixActivity. Losing focus reverses the same
 * effect.
 */
package com.example.myapplication;

import android.view.View;

public final class FocusEffectListener implements View.OnFocusChangeListener {
    public final int type;

    public FocusEffectListener(int type) {
        this.type = type;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                PeliSeriesNetflixActivity.applyFocusEffect(view, hasFocus);
                return;
            case 1:
                // Grows the view by 10% and lifts it 5 units over 150 ms; the else branch returns
                // it to normal size and zero elevation.
                if (hasFocus) {
                    view.animate().setDuration(150L).scaleX(1.1f).scaleY(1.1f).translationZ(5.0f).start();
                    return;
                } else {
                    view.animate().setDuration(150L).scaleX(1.0f).scaleY(1.0f).translationZ(0.0f).start();
                    return;
                }
            case 2:
                view.setSelected(hasFocus);
                return;
            case 3:
                // Focus draws the highlight drawable, and losing focus sets the background back to
                // transparent.
                view.setBackgroundResource(hasFocus ? R.drawable.focused_highlight : android.R.color.transparent);
                return;
            case 4:
                if (hasFocus) {
                    view.animate().scaleX(1.1f).scaleY(1.1f).translationZ(4.0f).setDuration(200L).start();
                    return;
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).translationZ(0.0f).setDuration(200L).start();
                    return;
                }
            // Any other code, including negative ones, scales by 10% over 100 ms and leaves
            // elevation alone.
            default:
                if (hasFocus) {
                    view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100L).start();
                    return;
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).start();
                    return;
                }
        }
    }
}
