/*
 * Accepts a value for Series and handles it by type. Type 0 binds a SeriesItem's details, type 1
 * records the last focused View, and any other type opens MiniPlayerSeries with the item
 * serialized to JSON.
 */
package com.example.myapplication;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.util.function.Consumer;

/**
 * Uses the raw Consumer type, so a value of the wrong class fails with ClassCastException at the
 * casts below.
 */
public final class SeriesConsumer implements Consumer {

    public final int type;

    public final Series owner;

    public SeriesConsumer(Series series, int type) {
        this.type = type;
        this.owner = series;
    }

    @Override
    public final void accept(Object value) {

        switch (this.type) {

            case 0:
                owner.bindSeriesDetails((SeriesItem) value);
                return;

            case 1:
                owner.lastFocusedView = (View) value;
                return;

            default:
                SeriesItem seriesItem = (SeriesItem) value;
                // A null item is ignored and nothing is opened.
                if (seriesItem != null) {
                    Intent intent = new Intent(owner, MiniPlayerSeries.class);
                    Gson gson = new Gson();
                    // The receiving activity gets the whole item as a Gson JSON string under the
                    // extra key seriesJson.
                    intent.putExtra("seriesJson", gson.toJson(seriesItem));
                    owner.startActivity(intent);
                }
        }
    }
}
