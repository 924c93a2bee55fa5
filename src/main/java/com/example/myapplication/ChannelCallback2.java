package com.example.myapplication;

/**
 * Recibe el canal elegido en una fila de canales.
 */
public interface ChannelCallback2 {
    void onChannelSelected(ChannelItem channel);
}
