/*
 * Data holder for one channel whose fields are filled reflectively from JSON. url and
 * drm_license_uri have setters so they can be rewritten after loading, and globalIndex is set by
 * whoever loads the list.
 */
package com.example.myapplication;

import androidx.annotation.Keep;

import java.util.Map;

/**
 * Canal de la lista principal. Los nombres de campo son los del JSON de canales.
 */
@Keep
public class ChannelItem {
    private String name;
    private String url;
    private String icono;
    private String type;
    private String drm_license_uri;
    /**
     * Four separate header maps are kept, and each is null when the JSON omits it;
     * FavoritesActivity passes headers2 to Player2 for WEBVIEW2 channels.
     */
    private Map<String, String> headers;
    private Map<String, String> headersUrl;
    private Map<String, String> headersM3u8;
    private Map<String, String> headers2;
    // Índice global asignado al cargar la lista (empieza en 1)
    private int globalIndex;

    public String getName() { return name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getIcono() { return icono; }
    public String getType() { return type; }
    public String getDrm_license_uri() { return drm_license_uri; }
    public void setDrm_license_uri(String drm_license_uri) { this.drm_license_uri = drm_license_uri; }
    public Map<String, String> getHeaders() { return headers; }
    public Map<String, String> getHeadersUrl() { return headersUrl; }
    public Map<String, String> getHeadersM3u8() { return headersM3u8; }
    public Map<String, String> getHeaders2() { return headers2; }
    public int getGlobalIndex() { return globalIndex; }
    /**
     * An index that is never assigned stays 0, which falls outside the 1-based numbering.
     */
    public void setGlobalIndex(int globalIndex) { this.globalIndex = globalIndex; }
}
