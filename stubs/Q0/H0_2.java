// Stand-in for an obfuscated ExoPlayer-internal player interface named by the player-UI dispatchers.
package Q0;

public interface H0_2 {
    /** Whether the player currently allows the given command. */
    boolean b(int command);
}
