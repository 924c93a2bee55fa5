package com.example.myapplication;

/**
 * Interfaz genérica para notificar la posición de un item seleccionado.
 */
public interface OnItemSelectedListener {
    /**
     * MultiCallback uses this value directly as an index into its item list.
     */
    void onItemSelected(int globalIndex);
}
