// Stand-in for a library-internal platform helper named by TaskRunnable.
package util;

import java.util.Locale;

public final class Platform {

    private Platform() {
    }

    /** Formats with a fixed locale, so protocol text does not depend on the device language. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
