/*
 * Handles two clicks on MiniPlayerMoviesVertical, chosen by type. Type 0 switches the description
 * between five lines and unlimited lines and sets the button label to match. Every other type
 * starts playback through playMovie.
 */
package com.example.myapplication;

import android.view.View;

public final class MiniPlayerMoviesVerticalClickListener implements View.OnClickListener {

    public final int type;

    public final MiniPlayerMoviesVertical owner;

    public MiniPlayerMoviesVerticalClickListener(MiniPlayerMoviesVertical vertical, int type) {
        this.type = type;
        this.owner = vertical;
    }

    @Override
    public final void onClick(View v) {

        MiniPlayerMoviesVertical vertical = this.owner;

        switch (this.type) {

            case 0:
                // Alterna entre descripción resumida y completa
                if (vertical.descriptionExpanded) {
                    vertical.descriptionTextView.setMaxLines(5);
                    vertical.toggleInfoButton.setText("Más información");
                } else {
                    vertical.descriptionTextView.setMaxLines(Integer.MAX_VALUE);
                    vertical.toggleInfoButton.setText("Menos información");
                }

                // The flag is flipped only after the view is updated, so it always describes what
                // is now on screen.
                vertical.descriptionExpanded = !vertical.descriptionExpanded;
                return;

            default:
                vertical.playMovie();
        }
    }
}
