/*
 * Category picker with a movies option and a series option, each clicked through
 * SelectionClickListener with its own code, 0 or 1. A ViewPostRunnable is queued on the movies
 * option once onCreate has set up the views.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import actions.ViewPostRunnable;

public class SelectionActivity extends AppCompatActivity {
    public LinearLayout movieOption;
    public LinearLayout seriesOption;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seleccion_de_categoria);
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        movieOption = findViewById(R.id.btn_seleccion_peliculas);
        seriesOption = findViewById(R.id.btn_seleccion_series);

        movieOption.setOnClickListener(new SelectionClickListener(this, 0));
        seriesOption.setOnClickListener(new SelectionClickListener(this, 1));

        // View.post queues the runnable on the UI thread, so it runs after onCreate returns and
        // the layout is in place.
        movieOption.post(new ViewPostRunnable(this, 23));
    }
}
