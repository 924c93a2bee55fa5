/*
 * A single abstract method means a lambda or method reference can implement it.
 */
package com.example.myapplication;

/**
 * Recibe el canal elegido en una fila de canales.
 */
public interface ChannelSelectListener {
    void onChannelSelected(ChannelItem channel);
}
