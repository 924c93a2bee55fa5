/*
 * Gson model of one series with its artwork, year, genre, description and seasons, all read
 * through getters after parsing.
 */
package com.example.myapplication;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * Serie con sus temporadas; los nombres de campo son los del JSON de series.
 */
@Keep
public class SeriesItem {
    private String nombre;
    private String icono;
    private String iconPng;
    private String logoHorizontal;
    private String anio;
    private String genero;
    private String descripcion;
    private ArrayList<SeasonItem> temporadas = new ArrayList<>(); // Vacía si el JSON no la trae

    public String getNombre() { return nombre; }
    public String getIcono() { return icono; }
    public String getIconPng() { return iconPng; }
    /**
     * iconPng is the only field with a setter, so it alone can be replaced after parsing.
     */
    public void setIconPng(String iconPng) { this.iconPng = iconPng; }
    public String getLogoHorizontal() { return logoHorizontal; }
    public String getAnio() { return anio; }
    public String getGenero() { return genero; }
    public String getDescripcion() { return descripcion; }
    public ArrayList<SeasonItem> getTemporadas() { return temporadas; }
}
