// Stand-in for a library-internal RTSP request awaiting its reply, named by TaskRunnable.
package app.playback;

public final class PendingRequest {

    /** The method number (see RtspText.methodName). */
    public final int method;
    public final HeaderSet headers;

    public PendingRequest(int method, HeaderSet headers) {
        this.method = method;
        this.headers = headers;
    }
}
