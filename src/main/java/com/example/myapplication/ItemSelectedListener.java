/*
 * Callback that reports which season position was chosen.
 */
package com.example.myapplication;

/**
 * Recibe la posición de la temporada elegida.
 */
public interface ItemSelectedListener {
    void onItemSelected(int position);
}
