/*
 * One category read from the catalogue JSON, exposed only through getters. @Keep stops code
 * shrinking from removing or renaming these fields, so JSON keys still map onto them.
 */
package com.example.myapplication;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * Categoría de películas: un nombre, un icono y sus películas en "samples".
 */
@Keep
public class MovieCategoryItem {
    private String name;
    private String icono;
    private ArrayList<MovieItem> samples;

    public String getName() { return name; }
    public String getIcono() { return icono; }
    public ArrayList<MovieItem> getSamples() { return samples; }
}
