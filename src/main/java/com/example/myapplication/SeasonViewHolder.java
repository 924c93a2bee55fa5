/*
 * Holds the title view of one season row for SeasonListAdapter and attaches its click listener
 * once, when the holder is created. The listener gets this holder and the fixed integer 18. The
 * public adapter field gives code that holds only the holder a way back to the adapter.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.ClickDispatcher;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {

    // =========================================================
    // UI Components
    // =========================================================
    public final TextView titleView;

    // =========================================================
    // Dependencies / References
    // =========================================================
    public final SeasonListAdapter adapter;

    /**
     * The item layout must contain item_serie_name, because findViewById otherwise returns null
     * and leaves titleView null.
     */
    public SeasonViewHolder(SeasonListAdapter adapter, View itemView) {
        super(itemView);

        // Asigna referencia al adaptador padre
        this.adapter = adapter;

        /**
            Inicializa referencia de componente <TextView></>.
            Muestra el título de la temporada en pantalla.
         */
        titleView = itemView.findViewById(R.id.item_serie_name);

        // ─── Configura listener de clic para el elemento de temporada ──────────
        itemView.setOnClickListener(new ClickDispatcher(this, 18));
    }
}
