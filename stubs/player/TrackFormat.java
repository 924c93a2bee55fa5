// Stand-in for a library-internal track format named by TaskRunnable; TaskRunnable only passes it
// on to the DRM session manager.
package player;

public final class TrackFormat {
}
