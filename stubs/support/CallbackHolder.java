// Stand-in for a library-internal holder named by TaskRunnable. As an RTSP client's reply handler
// (owner is the client) it applies each reply to the client; the same class also pairs a reply's
// parts (owner and value).
package support;

import app.playback.HeaderBuilder;
import app.playback.LineJoiner;
import app.playback.StreamClient;

public final class CallbackHolder {

    public final Object owner;
    public final Object value;
    public final int kind;
    /** The latest reply handed to this holder, or null. */
    public Object lastResponse;

    public CallbackHolder(Object owner, Object value) {
        this(owner, value, 0);
    }

    public CallbackHolder(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    /** The reply pairs the headers with the parsed session description. */
    public void onDescribeResponse(CallbackHolder response) {
        lastResponse = response;
    }

    /** The reply's content lists the supported method numbers. */
    public void onOptionsResponse(HeaderBuilder response) {
        lastResponse = response;
    }

    public void onPauseResponse() {
        client().state = 1;
    }

    /** The reply pairs the Range timing with the track timings. */
    public void onPlayResponse(CallbackHolder response) {
        lastResponse = response;
        client().state = 2;
    }

    /** The reply's content is the parsed Session header; its id becomes the client's session id. */
    public void onSetupResponse(HeaderBuilder response) {
        lastResponse = response;
        StreamClient client = client();
        client.sessionId = ((LineJoiner) response.content).text;
        client.state = 1;
    }

    private StreamClient client() {
        return (StreamClient) owner;
    }
}
