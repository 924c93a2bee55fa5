/*
 * Gson model of a named series category holding its SeriesItem list; series stays null when the
 * JSON omits it.
 */
package com.example.myapplication;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * Categoría de series: {"nombre": ..., "series": [...]}.
 */
@Keep
public class SeriesCategory {
    private String nombre;
    private ArrayList<SeriesItem> series;

    public String getNombre() { return nombre; }
    public ArrayList<SeriesItem> getSeries() { return series; }
}
