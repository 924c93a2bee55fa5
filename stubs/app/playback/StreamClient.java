// Stand-in for a library-internal RTSP client named by TaskRunnable. State is -1 (uninitialized),
// 0 (init), 1 (ready) or 2 (playing).
package app.playback;

import android.net.Uri;
import support.CallbackHolder;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class StreamClient {

    /** Told about errors that end the session. */
    public interface SessionListener {
        void onSessionError(String message, Throwable error);
    }

    public final SessionListener listener;
    public final String userAgent;
    public final MessageChannel channel;
    /** The request counter: code is the next CSeq, payload this client. */
    public final RtspMessage outbox;
    public int state = -1;
    public Uri uri;
    public RtspText.UserInfo userInfo;
    public RtspText.AuthInfo authInfo;
    public boolean authRequested;
    public String sessionId;
    private final Map<Integer, PendingRequest> pendingRequests = new HashMap<>();
    private final MessageSender messageSender;

    /** Replies read from the connection go to channel.listener, whose owner is this client. */
    public StreamClient(SessionListener listener, Uri uri, String userAgent, OutputStream output) {
        this.listener = listener;
        this.userAgent = userAgent;
        this.uri = RtspText.stripUserInfo(uri);
        this.userInfo = RtspText.userInfoOf(uri);
        this.channel = new MessageChannel(output, new CallbackHolder(this, null));
        this.outbox = new RtspMessage(0, null, this);
        this.messageSender = new MessageSender(this);
    }

    /** Requests sent and not yet answered, by CSeq. */
    public static Map<Integer, PendingRequest> pendingRequests(StreamClient client) {
        return client.pendingRequests;
    }

    public static void dispatchError(StreamClient client, StreamException error) {
        client.listener.onSessionError(Objects.toString(error.getMessage(), ""), error);
    }

    public static MessageSender messageSender(StreamClient client) {
        return client.messageSender;
    }

    /** The URI requests are sent to (without user info). */
    public static Uri sessionUri(StreamClient client) {
        return client.uri;
    }
}
