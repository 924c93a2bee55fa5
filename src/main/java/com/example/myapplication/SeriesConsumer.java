package com.example.myapplication;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.util.function.Consumer;

public final class SeriesConsumer implements Consumer {

    public final int type;

    public final Series owner;

    public SeriesConsumer(Series vertical, int type) {
        this.type = type;
        this.owner = vertical;
    }

    @Override
    public final void accept(Object obj) {

        Series vertical = this.owner;

        switch (this.type) {

            case 0:
                SeriesItem seriesItem = (SeriesItem) obj;
                vertical.bindSeriesDetails(seriesItem);
                return;

            case 1:
                vertical.lastFocusedView = (View) obj;
                return;

            default:
                SeriesItem seriesItem2 = (SeriesItem) obj;
                if (seriesItem2 != null) {
                    Intent intent = new Intent(vertical, MiniPlayerSeries.class);
                    Gson gson = new Gson();
                    intent.putExtra("seriesJson", gson.toJson(seriesItem2));
                    vertical.startActivity(intent);
                }
        }
    }
}
