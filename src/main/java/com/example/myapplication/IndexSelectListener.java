/*
 * Callback that reports which episode position was chosen.
 */
package com.example.myapplication;

/**
 * Recibe la posición del capítulo elegido.
 */
public interface IndexSelectListener {
    void onSelect(int index);
}
