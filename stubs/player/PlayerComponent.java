// Stand-in for a library-internal component that refers back to its player, named by TaskRunnable.
package player;

public final class PlayerComponent {

    public final PlayerImpl player;

    public PlayerComponent(PlayerImpl player) {
        this.player = player;
    }
}
