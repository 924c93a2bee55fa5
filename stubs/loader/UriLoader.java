// Stand-in for a library-internal loader of Uris named by TaskRunnable. A load is started only
// while no other load is running; loading stays set until its owner clears it.
package loader;

import android.net.Uri;

import java.util.function.Consumer;

public final class UriLoader {

    private final Consumer<Uri> handler;
    public boolean loading;

    public UriLoader(Consumer<Uri> handler) {
        this.handler = handler;
    }

    public void load(Uri uri) {
        if (loading) {
            return;
        }
        loading = true;
        handler.accept(uri);
    }
}
