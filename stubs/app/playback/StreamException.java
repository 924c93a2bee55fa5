// Stand-in for a library-internal RTSP playback exception named by TaskRunnable.
package app.playback;

import java.io.IOException;

public class StreamException extends IOException {

    public StreamException(String message) {
        super(message);
    }

    public StreamException(Throwable cause) {
        super(cause);
    }
}
