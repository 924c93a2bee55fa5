package com.example.myapplication;

/**
 * Contenedor del listener de eventos web.
 */
public final class WebListenerHolder {
    public final WebRequestListener listener;

    public WebListenerHolder(WebRequestListener listener) {
        // Fixed at construction; the listener cannot be swapped later.
        this.listener = listener;
    }
}
