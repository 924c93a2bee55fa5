/*
 * Gson model of one season, holding a name and its episode list; @Keep keeps the field names Gson
 * matches, and capitulos stays null when the JSON omits it.
 */
package com.example.myapplication;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * Temporada: {"nombre": ..., "capitulos": [...]}.
 */
@Keep
public class SeasonItem {
    private String nombre;
    private ArrayList<EpisodeItem> capitulos;

    public String getNombre() { return nombre; }
    public ArrayList<EpisodeItem> getCapitulos() { return capitulos; }
}
