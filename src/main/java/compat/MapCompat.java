/*
 * Static-only helper over saved-progress maps; the private constructor blocks instances.
 */
package compat;

import java.util.Map;

public final class MapCompat {
    private MapCompat() {
    }

    /**
     * The "title" stored in a saved-progress entry, or fallback when the entry has none.
     */
    public static Object valueOrDefault(Map map, Object fallback) {
        Object value = map.get("title");
        // A key mapped to null also yields fallback.
        return value != null ? value : fallback;
    }
}
