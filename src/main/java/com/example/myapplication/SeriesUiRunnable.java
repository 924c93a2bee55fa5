/*
 * Runs one of three UI actions for Series, chosen by type. Type 0 adds category rows to
 * categoriesContainer, type 1 shows a download-error toast, and any other type shows a
 * processing-error toast. All branches touch views or toasts, so the runnable must run on the main
 * thread.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

public final class SeriesUiRunnable implements Runnable {

    public final int type;

    public final Series owner;

    public SeriesUiRunnable(Series vertical, int type) {
        this.type = type;
        this.owner = vertical;
    }

    @Override
    public final void run() {

        Series vertical = this.owner;

        switch (this.type) {

            case 0:
                // Añade las filas de categoría a partir de la segunda
                int i = 1;
                while (true) {
                    ArrayList arrayList = vertical.itemList;
                    // The size is read again on every pass, and the only way out of the loop is
                    // this return once i reaches the end.
                    if (i >= arrayList.size()) {
                        return;
                    }
                    View createCategoryRow = vertical.createCategoryRow((SeriesCategory) arrayList.get(i));
                    vertical.categoriesContainer.addView(createCategoryRow);
                    i++;
                }

            case 1:
                Toast.makeText(vertical, "Error al descargar datos.", Toast.LENGTH_SHORT).show();
                return;

            // Every type other than 0 and 1 is reported as a processing error.
            default:
                Toast.makeText(vertical, "Error al procesar los datos.", Toast.LENGTH_SHORT).show();
        }
    }
}
