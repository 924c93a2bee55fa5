// Stand-in for a library-internal Handler factory named by TaskRunnable.
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class Handlers {

    private Handlers() {
    }

    /** Returns a Handler whose messages are not subject to synchronization barriers (API 28+). */
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
