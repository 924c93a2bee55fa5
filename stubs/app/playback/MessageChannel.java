// Stand-in for a library-internal RTSP message channel named by TaskRunnable: it writes messages to
// the connection's output stream.
package app.playback;

import support.CallbackHolder;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

public final class MessageChannel {

    public final OutputStream output;
    /** Receives the replies read from this channel. */
    public final CallbackHolder listener;
    public volatile boolean closed;

    public MessageChannel(OutputStream output, CallbackHolder listener) {
        this.output = output;
        this.listener = listener;
    }

    /** Writes the lines joined with CRLF. A failed write is an error unless the channel is closed. */
    public void send(Collection<?> lines) {
        String text = new LineJoiner(RtspText.LINE_BREAK).join(new ArrayList<>(lines));
        try {
            output.write(text.getBytes(StandardCharsets.UTF_8));
            output.flush();
        } catch (IOException e) {
            if (!closed) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
