// Stand-in for an ExoPlayer-internal controller auto-hide timer.
package app.player.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ControllerTimeout {
    public final View controller;
    public final long timeoutMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide;

    public ControllerTimeout(View controller, long timeoutMs) {
        this.controller = controller;
        this.timeoutMs = timeoutMs;
        this.hide = () -> controller.setVisibility(View.GONE);
    }

    /** Shows the controller and hides it again after the timeout. */
    public void resetTimeout() {
        handler.removeCallbacks(hide);
        controller.setVisibility(View.VISIBLE);
        handler.postDelayed(hide, timeoutMs);
    }
}
