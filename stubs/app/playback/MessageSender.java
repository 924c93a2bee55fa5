// Stand-in for a library-internal RTSP request sender named by TaskRunnable. Each request gets the
// client's next CSeq and is kept as pending until its reply arrives.
package app.playback;

import android.net.Uri;
import collect.FrozenListBuilder;
import collect.MultiValueMap;
import util.Checks;

import java.io.OutputStream;

public final class MessageSender {

    private static final int OPTIONS = 4;

    public final OutputStream output;
    public final MessageChannel channel;
    private final StreamClient client;
    private int lastMethod;
    private Uri lastUri;
    private String lastSessionId;

    public MessageSender(StreamClient client) {
        this.client = client;
        this.channel = client.channel;
        this.output = channel.output;
    }

    public void sendOptions(Uri uri, String sessionId) {
        send(OPTIONS, uri, sessionId);
    }

    /** Sends the last request again with a new CSeq, and with credentials once authInfo is known. */
    public void retryLast() {
        Checks.checkState(lastUri != null);
        send(lastMethod, lastUri, lastSessionId);
    }

    private void send(int method, Uri uri, String sessionId) {
        lastMethod = method;
        lastUri = uri;
        lastSessionId = sessionId;
        int cseq = client.outbox.code++;
        HeaderBuilder builder = new HeaderBuilder(cseq, client.userAgent, sessionId);
        if (client.authInfo != null && client.userInfo != null) {
            builder.add("Authorization", client.authInfo.authorization(client.userInfo, method, uri));
        }
        HeaderSet headers = builder.build();
        StreamClient.pendingRequests(client).put(cseq, new PendingRequest(method, headers));

        FrozenListBuilder<String> lines = new FrozenListBuilder<>();
        lines.add(RtspText.methodName(method) + " " + uri + " RTSP/1.0");
        MultiValueMap<String, String> headerMap = headers.asMultiMap();
        for (String name : headerMap.keys()) {
            for (String value : headerMap.get(name)) {
                lines.add(name + ": " + value);
            }
        }
        lines.add("");
        lines.add("");
        channel.send(lines.build());
    }
}
