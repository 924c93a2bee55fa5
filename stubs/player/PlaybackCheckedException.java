// Stand-in for a library-internal checked playback exception named by TaskRunnable.
package player;

public final class PlaybackCheckedException extends Exception {

    public PlaybackCheckedException(String message, Throwable cause) {
        super(message, cause);
    }
}
