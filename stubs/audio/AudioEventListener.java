// Stand-in for a library-internal audio/video event listener that refers back to its component,
// named by TaskRunnable.
package audio;

import player.PlayerComponent;

public final class AudioEventListener {

    public final PlayerComponent component;

    public AudioEventListener(PlayerComponent component) {
        this.component = component;
    }
}
