/*
 * Gson entry point for the series JSON: a single list of categories, which stays null when the key
 * is missing.
 */
package com.example.myapplication;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * Raíz del JSON de series: {"categorias": [...]}.
 */
@Keep
public class SeriesRoot {
    private ArrayList<SeriesCategory> categorias;

    public ArrayList<SeriesCategory> getCategorias() { return categorias; }
}
