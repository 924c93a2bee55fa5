/*
 * Data holder filled reflectively; only url has a setter, so a decrypted url can replace the
 * stored one after loading.
 */
package com.example.myapplication;

import androidx.annotation.Keep;

/**
 * Capítulo: {"nombre": ..., "url": ..., "descripcion": ...}; la url puede venir encriptada.
 */
@Keep
public class EpisodeItem {
    private String nombre;
    private String url;
    private String descripcion;

    public String getNombre() { return nombre; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getDescripcion() { return descripcion; }
}
