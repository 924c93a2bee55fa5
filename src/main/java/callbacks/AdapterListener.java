/*
 * Marker object that carries only a kind tag; it implements FavoriteMarker and adds no behaviour
 * of its own.
 */
package callbacks;

import com.example.myapplication.FavoriteMarker;

/**
 * Click owner handed to SeriesListAdapterVertical; its presence lets rows show the pressed state.
 */
public final class AdapterListener implements FavoriteMarker {
    public final int kind;

    public AdapterListener(int kind) {
        this.kind = kind;
    }
}
