// Stand-in for a library-internal exception raised when the server refuses UDP transport, named by
// TaskRunnable.
package app.playback;

public final class UdpTransportException extends StreamException {

    public UdpTransportException(String message) {
        super(message);
    }
}
