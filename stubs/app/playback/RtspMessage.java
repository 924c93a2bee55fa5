// Stand-in for a library-internal RTSP message named by TaskRunnable: a status code, headers and a
// payload. The client also keeps one as its request counter: code is the next CSeq and payload the
// client itself.
package app.playback;

public final class RtspMessage {

    public int code;
    public final Object headers;
    public final Object payload;

    public RtspMessage(int code, Object headers, Object payload) {
        this.code = code;
        this.headers = headers;
        this.payload = payload;
    }
}
