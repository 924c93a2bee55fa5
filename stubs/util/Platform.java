// Stand-in for a library-internal platform helper named by TaskRunnable.
package util;

import android.os.Build;

import java.util.Locale;

public final class Platform {

    /** The API level of the device. */
    public static final int SDK_LEVEL = Build.VERSION.SDK_INT;

    private Platform() {
    }

    /** Formats with a fixed locale, so protocol text does not depend on the device language. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
