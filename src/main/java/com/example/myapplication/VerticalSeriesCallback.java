/*
 * Adapts MiniPlayerSeriesVertical to IndexSelectListener and SelectListener, passing each position
 * to the activity's static method of the same name.
 */
package com.example.myapplication;

public final class VerticalSeriesCallback implements IndexSelectListener, SelectListener {

    public final MiniPlayerSeriesVertical vertical;

    public VerticalSeriesCallback(MiniPlayerSeriesVertical vertical) {
        this.vertical = vertical;
    }

    @Override
    public void onPositionSelected(int position) {
        MiniPlayerSeriesVertical.onPositionSelected(vertical, position);
    }

    @Override
    public void onSelect(int position) {
        MiniPlayerSeriesVertical.onSelect(vertical, position);
    }
}
