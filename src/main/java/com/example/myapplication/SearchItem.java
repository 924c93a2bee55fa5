/*
 * Plain mutable record with public fields and no checks; any field can be null until the code
 * building a result sets it.
 */
package com.example.myapplication;

/**
 * Resultado de búsqueda: una película (PELICULA) o una serie (SERIE, con su SeriesItem).
 */
public final class SearchItem {
    public String type;
    public String name;
    public String url;
    public String iconUrl;
    public String horizontalIconUrl;
    public String description;
    public String category;
    public SeriesItem series;
}
