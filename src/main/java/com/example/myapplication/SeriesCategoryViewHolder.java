/*
 * Holds the title view of one series-category row for SeriesCategoryAdapter and attaches its focus
 * and click listeners once, when the holder is created. Each listener gets this holder and a fixed
 * integer (6 and 19). The public adapter field lets code that holds only the holder reach the
 * adapter.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.ClickDispatcher;

public final class SeriesCategoryViewHolder extends RecyclerView.ViewHolder {

    // =========================================================
    // UI Components
    // =========================================================
    public final TextView titleView;

    // =========================================================
    // Dependencies / References
    // =========================================================
    public final SeriesCategoryAdapter adapter;

    /**
     * The item layout must contain textViewCategoryTitle, because findViewById otherwise returns
     * null and leaves titleView null.
     */
    public SeriesCategoryViewHolder(SeriesCategoryAdapter adapter, View itemView) {
        super(itemView);

        // Asigna referencia al adaptador padre
        this.adapter = adapter;

        /**
            Inicializa referencia de componente <TextView></>.
            Muestra el título de la categoría de series en pantalla.
         */
        titleView = itemView.findViewById(R.id.textViewCategoryTitle);

        // ─── Configura listener de foco ───────────────────────────────────
        itemView.setOnFocusChangeListener(new FocusChangeHandler(this, 6));

        // ─── Configura listener de clic ───────────────────────────────────
        itemView.setOnClickListener(new ClickDispatcher(this, 19));
    }
}
