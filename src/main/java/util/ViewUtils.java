/*
 * Static inflation helper; only parent's context is used, while root and attachToRoot go straight
 * to LayoutInflater.inflate.
 */
package util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Inflates layoutId with the inflater of parent's context.
     */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
