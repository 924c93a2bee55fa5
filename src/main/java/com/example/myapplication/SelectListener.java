/*
 * Single-method callback through which the season picker reports the chosen position.
 */
package com.example.myapplication;

/**
 * Recibe la posición elegida en el selector de temporadas.
 */
public interface SelectListener {
    void onPositionSelected(int position);
}
