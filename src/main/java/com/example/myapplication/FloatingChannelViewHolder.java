/*
 * Holds the icon, title and description views of one channel row for FloatingChannelsAdapter, and
 * sets the row's click, focus and key listeners when the holder is created. Each listener gets
 * this holder and a fixed integer (7, 1 or 2). The public adapter field lets code that holds only
 * the holder reach the adapter. Listeners are attached once per holder rather than on each bind,
 * so a recycled row keeps the same handler objects.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.ClickDispatcher;

public final class FloatingChannelViewHolder extends RecyclerView.ViewHolder {

    // =========================================================
    // UI Components
    // =========================================================
    public final ImageView iconImageView;
    public final TextView userTextView;
    public final TextView descriptionTextView;

    // =========================================================
    // Dependencies / References
    // =========================================================
    public final FloatingChannelsAdapter adapter;

    /**
     * The inflated layout must contain the three ids looked up below, because findViewById returns
     * null for a missing id and the field would then stay null.
     */
    public FloatingChannelViewHolder(FloatingChannelsAdapter adapter, View itemView) {
        super(itemView);

        // Asigna referencia al adaptador padre
        this.adapter = adapter;

        /**
         *  Inicializa <Vistas></>.
         *  Icono, título y descripción del canal.
         */
        iconImageView = itemView.findViewById(R.id.channel_icon_image_view_tv);
        userTextView = itemView.findViewById(R.id.channel_title);
        descriptionTextView = itemView.findViewById(R.id.channel_description);

        // ─── Configura listener de clic ───────────────────────────────────
        itemView.setOnClickListener(new ClickDispatcher(this, 7));

        // ─── Configura listener de foco ───────────────────────────────────
        itemView.setOnFocusChangeListener(new FocusChangeHandler(this, 1));

        // ─── Configura listener de teclas ───────────────────────────────────────
        itemView.setOnKeyListener(new KeyEventListener(this, 2));
    }
}
