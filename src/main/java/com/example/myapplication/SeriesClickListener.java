package com.example.myapplication;

import android.content.Intent;
import android.view.View;

public final class SeriesClickListener implements View.OnClickListener {

    public final int type;

    public final Series owner;

    public SeriesClickListener(Series vertical, int type) {
        this.type = type;
        this.owner = vertical;
    }

    @Override
    public final void onClick(View v) {

        Series vertical = this.owner;

        switch (this.type) {

            case 0:
                Intent intent = new Intent(vertical, PeliSeriesNetflixActivity.class);
                vertical.startActivity(intent);
                return;

            case 1:
                Intent intent2 = new Intent(vertical, Series.class);
                vertical.startActivity(intent2);
                return;

            default:
                Intent intent3 = new Intent(vertical, SearchActivity.class);
                vertical.startActivity(intent3);
        }
    }
}
