// Stand-in for a library-internal Runnable that does context work for the profile installer,
// named by TaskRunnable. Kind 1 writes the app's baseline profile on a background thread.
package tasks;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

public final class ContextTask implements Runnable {

    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                new Thread(() -> ProfileInstaller.writeProfile(context), "ProfileInstaller").start();
                return;
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
