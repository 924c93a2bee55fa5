package com.example.myapplication;

import android.webkit.WebResourceRequest;

/**
 * Interfaz para escuchar eventos de carga de recursos web.
 */
public interface WebRequestListener {
    /**
     * onPageUrl receives a bare URL, while onResourceRequested receives the full request.
     */
    void onPageUrl(String url);
    void onResourceRequested(WebResourceRequest request);
}
