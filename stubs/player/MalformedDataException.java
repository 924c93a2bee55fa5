// Stand-in for a library-internal checked exception for malformed media or protocol data, named by
// TaskRunnable.
package player;

import java.io.IOException;

public final class MalformedDataException extends IOException {

    private MalformedDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public static MalformedDataException create(String message, Throwable cause) {
        return new MalformedDataException(message, cause);
    }
}
