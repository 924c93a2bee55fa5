/*
 * Holds one deferred job and runs it when run() is called, so a single Runnable type can be posted
 * to handlers, executors and UI threads. The integer kind, fixed at construction, picks one branch
 * of run(), which casts target and argument to the types that branch expects. A mismatched kind
 * and object pair fails with ClassCastException only when the task runs. The branches cover
 * several areas: an RTSP streaming client's incoming messages and outgoing bytes, player state,
 * audio and surface housekeeping, DRM sessions, catalogue and player screens, token notifications,
 * ordered execution and delayed startup work. The fields are final, so a task's inputs do not
 * change after it is built.
 */
package app.playback;

import player.CompositeTimeline;
import player.FrameSizeEvent;
import player.InfoUpdate;
import player.MalformedDataException;
import player.MediaTimeline;
import player.PeriodInfo;
import player.PlaybackCheckedException;
import player.PlaybackState;
import player.PlayerComponent;
import player.PlayerImpl;
import player.PlayerInternal;
import player.SourceHolder;
import player.TargetMessage;
import player.TrackFormat;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsHub;
import analytics.EventStamp;
import analytics.SimpleEvent;
import audio.AudioEventListener;
import audio.AudioSinkImpl;
import collect.FrozenList;
import collect.FrozenListBuilder;
import collect.FrozenSequence;
import collect.MultiValueMap;
import com.example.myapplication.AdultosActivity;
import com.example.myapplication.ListScroller;
import com.example.myapplication.MixedAdapter;
import com.example.myapplication.MovieCategoryItem;
import com.example.myapplication.MovieItem;
import com.example.myapplication.MultiCallback;
import com.example.myapplication.MultiClickListener;
import com.example.myapplication.PeliSeries;
import com.example.myapplication.PeliSeriesNetflixActivity;
import com.example.myapplication.PeliSeriesVertical;
import com.example.myapplication.Player2;
import com.example.myapplication.PlayerEventHandler;
import com.example.myapplication.PlayerObserver;
import com.example.myapplication.PlayerUtils;
import com.example.myapplication.R;
import com.example.myapplication.Series;
import com.example.myapplication.SeriesCategory;
import com.example.myapplication.SeriesItem;
import com.example.myapplication.SeriesRoot;
import com.example.myapplication.SeriesUiRunnable;
import com.google.android.exoplayer2.PlaybackException;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;
import com.google.gson.Gson;
import compat.MapCompat;
import config.ConfigFetchListener;
import decoder.DecoderStats;
import display.TextureOutput;
import drm.SessionManager;
import drm.SessionReference;
import extractor.SeekIndex;
import extractor.UnseekableIndex;
import font.FontCallback;
import handlers.Handlers;
import loader.UriLoader;
import meter.ValueListener;
import source.MediaPeriodImpl;
import source.PeriodKey;
import source.PeriodRef;
import support.CallbackHolder;
import tasks.ContextTask;
import tasks.OrderedExecutor;
import ui.DelayedAction;
import util.Checks;
import util.IntSource;
import util.Platform;
import util.Signal;
import video.FrameSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;

/**
 * Runs one of several deferred tasks; {@link #kind} selects the task and
 * {@link #target} and {@link #argument} carry its inputs.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Branch selector read once by run(); values 0 to 26 have their own branches, and any other
     * value reaches the default branch, which treats target as a UriLoader.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must match the cast in that branch of
     * run(), or the task throws ClassCastException when executed.
     */
    public final Object target;
    /**
     * Input data for the chosen branch, such as bytes to write, a parsed result or a message text;
     * like target, it is cast to the type that branch expects.
     */
    public final Object argument;

    /**
     * Builds the byte-writing task: kind is always 1, so run() writes argument through the
     * sender's output stream; the third parameter is accepted but not stored.
     */
    public TaskRunnable(MessageSender target, byte[] argument, FrozenSequence message) {
        kind = 1;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Runs for kind 6: it reaches the analytics hub through listener.component.player, stamps the
     * event with the period queue's reading period and sends event id 1013 with a SimpleEvent
     * built from 14. Entering and leaving the counters' monitor with an empty body waits for any
     * thread that holds that lock. By the Java memory model, it also makes writes made under that
     * lock visible here. A null argument fails at the synchronized statement with
     * NullPointerException.
     */
    private final void dispatchPlayerEvent() {
        AudioEventListener listener = (AudioEventListener) this.target;
        DecoderStats counters = (DecoderStats) this.argument;
        Objects.requireNonNull(listener);
        synchronized (counters) {}
        PlayerComponent component = listener.component;
        AnalyticsHub hub = component.player.analytics;
        hub.sendEvent(hub.createEventStamp((PeriodRef) hub.periodQueue.readingPeriod), 1013, new SimpleEvent(14));
    }

    /**
     * Runs for kind 9: it takes the same path as dispatchPlayerEvent, but keeps the stamp so it
     * can hand both the stamp and the decoder counters to an ItemSelectListener (selector 11) sent
     * as event id 1020.
     */
    private final void dispatchPlaybackEvent() {
        AudioEventListener listener = (AudioEventListener) this.target;
        DecoderStats counters = (DecoderStats) this.argument;
        Objects.requireNonNull(listener);
        synchronized (counters) {}
        PlayerComponent component = listener.component;
        AnalyticsHub hub = component.player.analytics;
        EventStamp stamp = hub.createEventStamp((PeriodRef) hub.periodQueue.readingPeriod);
        hub.sendEvent(stamp, 1020, new ItemSelectListener(stamp, counters, 11));
    }

    @Override
    public final void run() {
        // Each branch ends in return, so exactly one job runs per call; branches do not fall
        // through into each other.
        switch (this.kind) {
            // Handles one received RTSP message given as its list of text lines. If the first line
            // matches the status-line pattern, the message is a response to one of the client's
            // requests. Otherwise it is treated as a request sent by the server.
            case 0: {
                CallbackHolder callbacks = (CallbackHolder) this.target;
                FrozenList lines = (FrozenList) this.argument;
                StreamClient client = (StreamClient) callbacks.owner;
                Objects.requireNonNull(client);
                if (RtspText.STATUS_LINE.matcher((CharSequence) lines.get(0)).matches()) {
                    CharSequence statusLine = (CharSequence) lines.get(0);
                    Matcher matcher = RtspText.STATUS_LINE.matcher(statusLine);
                    // A fresh matcher is needed because the one used in the if condition was not
                    // kept; group(1) is read only after matches() succeeds.
                    Checks.checkArgument(matcher.matches());
                    String statusText = matcher.group(1);
                    Objects.requireNonNull(statusText);
                    int statusCode = Integer.parseInt(statusText);
                    // The first empty line separates headers from body, so it must come after the
                    // status line. For example, ["RTSP/1.0 200 OK", "CSeq: 3", "", "v=0"] gives
                    // indexOf 2, header lines ["CSeq: 3"] and body "v=0". A missing blank line
                    // (-1) or a blank first line (0) fails checkArgument.
                    int indexOf = lines.indexOf("");
                    Checks.checkArgument(indexOf > 0);
                    List headerLines = lines.subList(1, indexOf);
                    HeaderBuilder builder = new HeaderBuilder(0);
                    builder.addAll(headerLines);
                    HeaderSet headerSet = new HeaderSet(builder);
                    // Body lines after the separator are joined with the protocol line break; an
                    // empty tail yields an empty body string.
                    String body = new LineJoiner(RtspText.LINE_BREAK).join(lines.subList(indexOf + 1, lines.size()));
                    RtspMessage response = new RtspMessage(statusCode, headerSet, body);
                    HeaderSet headers = (HeaderSet) response.headers;
                    // CSeq links the response to the request that produced it; a response whose
                    // sequence has no pending request is dropped silently at the return below.
                    String cseq = headers.get("CSeq");
                    Checks.checkNotNull(cseq);
                    int sequence = Integer.parseInt(cseq);
                    PendingRequest request = (PendingRequest) StreamClient.pendingRequests(client).get(sequence);
                    if (request == null) {
                        return;
                    }

                    // The request is removed before its status is examined, so a second response
                    // carrying the same CSeq finds nothing and is ignored.
                    StreamClient.pendingRequests(client).remove(sequence);
                    int code = response.code;
                    int method = request.method;
                    try {
                        // Only status 200 falls through to the per-method handling below; every
                        // other listed code ends the branch itself, and unlisted codes become a
                        // StreamException.
                        switch (code) {
                            case 200:
                                break;
                            // For 461, the error type depends on the original request: method 10,
                            // whose success goes to onSetupResponse, without "TCP" in its
                            // Transport header yields UdpTransportException; all other cases yield
                            // a plain StreamException. The message is the method name plus the
                            // code, for example "<name> 461".
                            case 461: {
                                String message = RtspText.methodName(method) + " " + code;
                                String transport = request.headers.get("Transport");
                                Checks.checkNotNull(transport);
                                StreamClient.dispatchError(client, method == 10 && !transport.contains("TCP")
                                        ? new UdpTransportException(message)
                                        : new StreamException(message));
                                return;
                            }
                            // Redirects reset the client state to 0 unless it is -1. A missing
                            // Location header ends the session with an error. Otherwise the new
                            // URI is split into a user-info-free URI and separate user info, and
                            // OPTIONS is sent again to it with the current session id.
                            case 301:
                            case 302: {
                                if (client.state != -1) {
                                    client.state = 0;
                                }

                                String location = headers.get("Location");
                                if (location == null) {
                                    client.listener.onSessionError("Redirection without new location.", null);
                                    return;
                                }

                                Uri uri = Uri.parse(location);
                                client.uri = RtspText.stripUserInfo(uri);
                                client.userInfo = RtspText.userInfoOf(uri);
                                StreamClient.messageSender(client).sendOptions(StreamClient.sessionUri(client), client.sessionId);
                                return;
                            }
                            // A 401 is retried at most once, and only when user info is known:
                            // authRequested is set after the retry, so a second 401 goes to
                            // dispatchError. An empty WWW-Authenticate list throws
                            // MalformedDataException, which the catch below turns into a
                            // StreamException.
                            case 401:
                                if (client.userInfo != null && !client.authRequested) {
                                    Objects.requireNonNull(headers);
                                    String headerName = HeaderSet.normalizeName("WWW-Authenticate");
                                    FrozenList authHeaders = headers.entries.get(headerName);
                                    if (authHeaders.isEmpty()) {
                                        throw MalformedDataException.create("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // The loop stops at the first header whose parsed scheme is 2.
                                    // If none matches, authInfo keeps the value parsed from the
                                    // last header.
                                    for (int i = 0; i < authHeaders.size(); i++) {
                                        client.authInfo = RtspText.parseAuthHeader((String) authHeaders.get(i));
                                        if (client.authInfo.scheme == 2) {
                                            break;
                                        }
                                    }

                                    StreamClient.messageSender(client).retryLast();
                                    client.authRequested = true;
                                    return;
                                }
                                StreamClient.dispatchError(client, new StreamException(RtspText.methodName(method) + " " + code));
                                return;
                            default:
                                StreamClient.dispatchError(client, new StreamException(RtspText.methodName(method) + " " + code));
                                return;
                        }

                        // After a 200, the original request's method decides what happens next.
                        // Methods 1, 3, 7, 8, 9, 11 and 12 need no callback. A method outside the
                        // listed cases throws IllegalStateException, which the catch below does
                        // not cover, so it leaves run().
                        switch (method) {
                            case 1:
                            case 3:
                            case 7:
                            case 8:
                            case 9:
                            case 11:
                            case 12:
                                return;
                            case 2:
                                // The payload is parsed as a session description and passed to the
                                // callbacks together with the response headers.
                                callbacks.onDescribeResponse(new CallbackHolder(headers, DescriptionParser.parse((String) response.payload), 2));
                                return;
                            case 4:
                                // The Public header lists what the server supports; its parsed
                                // form is wrapped for onOptionsResponse.
                                callbacks.onOptionsResponse(new HeaderBuilder(RtspText.parsePublicHeader(headers.get("Public"))));
                                return;
                            case 5:
                                callbacks.onPauseResponse();
                                return;
                            case 6: {
                                // A missing Range header means RangeTiming.DEFAULT. A malformed
                                // RTP-Info header is reduced to an empty track list, so the play
                                // callback still fires. A malformed Range header, however, reaches
                                // the outer catch and is reported as an error.
                                String range = headers.get("Range");
                                RangeTiming timing = range == null ? RangeTiming.DEFAULT : RangeTiming.parse(range);
                                FrozenSequence trackTimings;
                                try {
                                    String rtpInfo = headers.get("RTP-Info");
                                    trackTimings = rtpInfo == null
                                            ? FrozenList.empty()
                                            : TrackTimingParser.parse(StreamClient.sessionUri(client), rtpInfo);
                                } catch (MalformedDataException e) {
                                    trackTimings = FrozenList.empty();
                                }
                                callbacks.onPlayResponse(new CallbackHolder(timing, trackTimings));
                                return;
                            }
                            case 10: {
                                // Both Session and Transport must be present; if either is
                                // missing, MalformedDataException is thrown and reported through
                                // dispatchError.
                                String session = headers.get("Session");
                                String transport = headers.get("Transport");
                                if (session == null || transport == null) {
                                    throw MalformedDataException.create("Missing mandatory session or transport header", null);
                                }
                                LineJoiner sessionHeader = RtspText.parseSessionHeader(session);
                                callbacks.onSetupResponse(new HeaderBuilder(sessionHeader, 5));
                                return;
                            }
                            default:
                                throw new IllegalStateException();
                        }
                    } catch (MalformedDataException | IllegalArgumentException e1) {
                        StreamClient.dispatchError(client, new StreamException(e1));
                        return;
                    }

                } else {
                    // Server-initiated request: the method name and URI are parsed but their
                    // results are not kept, while the header block and CSeq are still required. A
                    // request line that does not match the pattern fails checkArgument.
                    CharSequence requestLine = (CharSequence) lines.get(0);
                    Matcher matcher = RtspText.REQUEST_LINE.matcher(requestLine);
                    Checks.checkArgument(matcher.matches());
                    String methodText = matcher.group(1);
                    Objects.requireNonNull(methodText);
                    RtspText.parseMethod(methodText);
                    String uriText = matcher.group(2);
                    Objects.requireNonNull(uriText);
                    Uri.parse(uriText);
                    int indexOf = lines.indexOf("");
                    Checks.checkArgument(indexOf > 0);
                    List headerLines = lines.subList(1, indexOf);
                    HeaderBuilder builder = new HeaderBuilder(0);
                    builder.addAll(headerLines);
                    HeaderSet requestHeaders = builder.build();
                    new LineJoiner(RtspText.LINE_BREAK).join(lines.subList(indexOf + 1, lines.size()));
                    String cseq = requestHeaders.get("CSeq");
                    Objects.requireNonNull(cseq);
                    int sequence = Integer.parseInt(cseq);
                    // The outbox's payload is the owning client, whose user agent and session id
                    // go into the reply headers along with the request's CSeq.
                    RtspMessage outbox = client.outbox;
                    StreamClient owner = (StreamClient) outbox.payload;
                    // Every server request gets status 405 with an empty body.
                    RtspMessage response = new RtspMessage(405,
                            new HeaderBuilder(sequence, owner.userAgent, owner.sessionId).build(), "");
                    HeaderSet headers = (HeaderSet) response.headers;
                    Checks.checkArgument(headers.get("CSeq") != null);
                    FrozenListBuilder lineBuilder = new FrozenListBuilder();
                    int code = response.code;
                    Integer codeValue = code;
                    String reason;
                    // Maps the status code to its reason phrase; a code outside this table throws
                    // IllegalArgumentException. Here the code is always 405, so the phrase is
                    // "Method Not Allowed".
                    switch (code) {
                        case 200:
                            reason = "OK";
                            break;
                        case 301:
                            reason = "Move Permanently";
                            break;
                        case 302:
                            reason = "Move Temporarily";
                            break;
                        case 400:
                            reason = "Bad Request";
                            break;
                        case 401:
                            reason = "Unauthorized";
                            break;
                        case 404:
                            reason = "Not Found";
                            break;
                        case 405:
                            reason = "Method Not Allowed";
                            break;
                        case 454:
                            reason = "Session Not Found";
                            break;
                        case 455:
                            reason = "Method Not Valid In This State";
                            break;
                        case 456:
                            reason = "Header Field Not Valid";
                            break;
                        case 457:
                            reason = "Invalid Range";
                            break;
                        case 461:
                            reason = "Unsupported Transport";
                            break;
                        case 500:
                            reason = "Internal Server Error";
                            break;
                        case 505:
                            reason = "RTSP Version Not Supported";
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }

                    // The serialized message has this shape: status line "RTSP/1.0 405 Method Not
                    // Allowed", then one "Name: value" line per header value, a blank line, then
                    // the body.
                    lineBuilder.add(Platform.format("%s %s %s", "RTSP/1.0", codeValue, reason));
                    MultiValueMap headerMap = headers.asMultiMap();
                    Iterator iterator = headerMap.keys().iterate();
                    while (iterator.hasNext()) {
                        String name = (String) iterator.next();
                        FrozenList values = headerMap.get(name);
                        for (int i = 0; i < values.size(); i++) {
                            lineBuilder.add(Platform.format("%s: %s", name, values.get(i)));
                        }
                    }

                    lineBuilder.add("");
                    lineBuilder.add((String) response.payload);
                    FrozenSequence message = lineBuilder.build();
                    owner.channel.send(message);
                    // The outbox counter is raised to one past the server's CSeq but never
                    // lowered. For example, a counter of 4 and a server CSeq of 7 give 8, while a
                    // counter of 9 stays 9.
                    outbox.code = Math.max(outbox.code, sequence + 1);
                }
                return;
            }
            // Sends pre-encoded bytes through the sender's output stream. Write failures are
            // caught here, so the task returns normally even if the write fails.
            case 1: {
                MessageSender sender = (MessageSender) this.target;
                byte[] byteArray = (byte[]) this.argument;
                Objects.requireNonNull(sender);

                try {
                    sender.output.write(byteArray);
                } catch (Exception ex) {
                    if (!sender.channel.closed) {
                        CallbackHolder listener = sender.channel.listener;
                    }
                }
                return;
            }
            // Hands the loaded typeface to the waiting font callback on whatever thread runs this
            // task.
            case 2: {
                ((FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            }
            // Applies a playback info update to the player. Acknowledged operations are subtracted
            // from the pending count, and discontinuity and play-when-ready reasons are recorded
            // at once. The new state itself is applied only when the pending count reaches zero.
            // For example, with 2 pending operations, an update acknowledging 1 leaves 1 and only
            // records flags; the next one brings it to 0 and applies.
            case 3: {
                PlayerImpl player = (PlayerImpl) this.target;
                InfoUpdate update = (InfoUpdate) this.argument;
                int remaining = player.pendingOperationAcks -= update.operationAcks;
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }

                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }

                if (remaining == 0) {
                    MediaTimeline timeline = update.playbackState.timeline;
                    // Moving from a non-empty timeline to an empty one drops the masking position,
                    // setting the window index to -1 and the position to 0.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }

                    // A non-empty timeline is treated as a CompositeTimeline with exactly one
                    // child per source holder. checkState enforces the equal count before each
                    // holder receives the child at its own index.
                    if (!timeline.isEmpty()) {
                        List children = Arrays.asList(((CompositeTimeline) timeline).children);
                        Checks.checkState(children.size() == player.sourceHolders.size());
                        for (int i = 0; i < children.size(); i++) {
                            ((SourceHolder) player.sourceHolders.get(i)).timeline = (MediaTimeline) children.get(i);
                        }
                    }

                    long positionUs;
                    boolean discontinuity;
                    if (player.pendingDiscontinuity) {
                        // A discontinuity is reported only if the period changed, or if the new
                        // content position differs from the old playback position.
                        if (update.playbackState.periodId.equals(player.playbackState.periodId)
                                && update.playbackState.contentPosition == player.playbackState.position) {
                            discontinuity = false;
                        } else {
                            discontinuity = true;
                        }

                        if (discontinuity) {
                            // For content periods on a non-empty timeline, the window position is
                            // the content position plus the period's offset in its window. For
                            // example, 2,000,000 plus 500,000 gives 2,500,000. The shared
                            // player.period object is filled in by getPeriodByUid and reused.
                            if (!timeline.isEmpty() && !update.playbackState.periodId.isAd()) {
                                PlaybackState state = update.playbackState;
                                PeriodKey periodKey = state.periodId;
                                long contentPosition = state.contentPosition;
                                Object uid = periodKey.uid;
                                PeriodInfo period = player.period;
                                timeline.getPeriodByUid(uid, period);
                                positionUs = contentPosition + period.positionInWindow;
                            } else {
                                positionUs = update.playbackState.contentPosition;
                            }
                        } else {
                            // When no discontinuity is reported, this same sentinel is passed as
                            // the position, as in the branch below.
                            positionUs = -9223372036854775807L;
                        }
                    } else {
                        positionUs = -9223372036854775807L;
                        discontinuity = false;
                    }

                    // The flag is cleared before notifying, so the next batch of updates starts
                    // without a pending discontinuity.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo(update.playbackState, 1, player.pendingPlayWhenReadyChangeReason,
                            discontinuity, player.pendingDiscontinuityReason, positionUs, -1, false);
                }

                return;
            }
            // Delivers a player message on this thread. The message is marked processed whether or
            // not the handler throws. A checked playback error is logged and rethrown as
            // RuntimeException.
            case 4: {
                TargetMessage message = (TargetMessage) this.argument;
                PlayerInternal internal = (PlayerInternal) target;
                Objects.requireNonNull(internal);

                try {
                    synchronized (message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markProcessed(true);
                    }
                    return;
                } catch (PlaybackCheckedException e) {
                    Checks.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            // Reads the current integer from the source and passes it straight to the listener.
            case 5: {
                int value = ((IntSource) this.target).read();
                ValueListener valueListener = (ValueListener) this.argument;
                valueListener.onValue(value);
                return;
            }
            case 6:
                dispatchPlayerEvent();
                return;
            // Releases an audio track off the caller's thread. The signal is opened even if flush
            // or release throws. The shared release counter is decremented under the static lock.
            // When it reaches zero, the static executor is shut down and its field set to null.
            case 7: {
                AudioTrack track = (AudioTrack) target;
                Signal event = (Signal) argument;
                try {
                    track.flush();
                    track.release();
                } finally {
                    event.open();
                    synchronized (AudioSinkImpl.releaseLock) {
                        AudioSinkImpl.pendingReleaseCount--;
                        if (AudioSinkImpl.pendingReleaseCount == 0) {
                            AudioSinkImpl.releaseExecutor.shutdown();
                            AudioSinkImpl.releaseExecutor = null;
                        }
                    }
                }
                return;
            }
            // Stores the new video frame size on the player before notifying listeners with event
            // 25, so listeners that read player.frameSize see the new value.
            case 8: {
                AudioEventListener analyticsListener = (AudioEventListener) this.target;
                FrameSize frameSize = (FrameSize) this.argument;
                Objects.requireNonNull(analyticsListener);
                PlayerImpl player = analyticsListener.component.player;
                player.frameSize = frameSize;
                player.listeners.sendEvent(25, new FrameSizeEvent(frameSize));
                return;
            }
            case 9: {
                dispatchPlaybackEvent();
                return;
            }
            // Swaps in a new SurfaceTexture. A Surface is created for it, the output's fields are
            // updated, and each component's player is pointed at the new surface. Only after that
            // are the previous texture and surface released, so no player is left on the old ones
            // at release time.
            case 10: {
                TextureOutput output = (TextureOutput) this.target;
                SurfaceTexture oldTexture = output.surfaceTexture;
                Surface oldSurface = output.surface;
                SurfaceTexture texture = (SurfaceTexture) this.argument;
                Surface surface = new Surface(texture);
                output.surfaceTexture = texture;
                output.surface = surface;
                for (PlayerComponent component : (CopyOnWriteArrayList<PlayerComponent>) output.components) {
                    component.player.setVideoOutput(surface);
                }

                if (oldTexture != null) {
                    oldTexture.release();
                }

                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            // Acquires a DRM session for the given format only while the manager is prepared
            // (prepareCount not 0) and the reference has not been released. Otherwise the task
            // does nothing, and the reference is not added to the manager's list.
            case 11: {
                SessionReference reference = (SessionReference) target;
                SessionManager manager = reference.manager;
                if (manager.prepareCount != 0 && !reference.released) {
                    Looper looper = manager.playbackLooper;
                    Objects.requireNonNull(looper);
                    TrackFormat format = (TrackFormat) argument;
                    reference.session = manager.acquire(looper, reference.eventDispatcher, format, false);
                    manager.references.add(reference);
                }
                return;
            }
            // Passes the loaded movie categories to the activity's static apply method; the
            // activity builds its own UI from them.
            case 12: {
                AdultosActivity adultosActivity = (AdultosActivity) target;
                ArrayList<MovieCategoryItem> categories = (ArrayList<MovieCategoryItem>) this.argument;
                AdultosActivity.applyCategories(adultosActivity, categories);
                return;
            }
            case 13: {
                PeliSeries activity = (PeliSeries) this.target;
                ArrayList<MovieCategoryItem> categories = (ArrayList<MovieCategoryItem>) this.argument;
                PeliSeries.applyCategories(activity, categories);
                return;
            }
            // Hands the loaded series list to the activity; kind 15 below shows a message on the
            // same activity.
            case 14: {
                PeliSeriesNetflixActivity activity = (PeliSeriesNetflixActivity) this.target;
                ArrayList series = (ArrayList) this.argument;
                PeliSeriesNetflixActivity.applyCategories(activity, series);
                return;
            }
            case 15: {
                PeliSeriesNetflixActivity activity = (PeliSeriesNetflixActivity) this.target;
                String message = (String) this.argument;
                PeliSeriesNetflixActivity.showMessage(activity, message);
                return;
            }
            // Rebuilds the catalogue screen from freshly loaded categories. First it replaces the
            // item list. Then it feeds the pager from the first category named "RECOMENDADOS" (any
            // letter case), keeping only its last 10 samples. For example, 25 samples give samples
            // 15 to 24. A delayed action is posted 2000 ms later.
            case 16: {
                PeliSeriesVertical pager = (PeliSeriesVertical) this.target;
                ArrayList<MovieCategoryItem> loaded = (ArrayList<MovieCategoryItem>) this.argument;
                pager.items.clear();
                pager.items.addAll(loaded);
                MovieCategoryItem recommendedCategory = null;
                for (MovieCategoryItem category : pager.items) {
                    if ("RECOMENDADOS".equalsIgnoreCase(category.getName())) {
                        recommendedCategory = category;
                        break;
                    }
                }
                if (recommendedCategory != null) {
                    ArrayList<MovieItem> recommendedSamples = new ArrayList<>(recommendedCategory.getSamples());
                    pager.pendingItems.clear();
                    if (recommendedSamples.size() > 10) {
                        pager.pendingItems.addAll(recommendedSamples.subList(recommendedSamples.size() - 10, recommendedSamples.size()));
                    } else {
                        pager.pendingItems.addAll(recommendedSamples);
                    }

                    MixedAdapter mixedAdapter = new MixedAdapter(pager.pendingItems, new ItemSelectListener(pager, 20), 0);
                    pager.pager.setAdapter(mixedAdapter);
                    pager.pager.postDelayed(new DelayedAction(pager, 7), 2000L);
                }

                // All rows are removed first, so calling this again rebuilds the screen instead of
                // appending duplicate rows.
                pager.container.removeAllViews();
                ArrayList<MovieItem> pendingVideos = new ArrayList<>();

                // Each saved progress value is a JSON object read by Gson into a Map. Numbers
                // arrive as doubles, which is why position and duration go through String.valueOf
                // and Double.parseDouble.
                HashMap<String, String> watchProgress = PlayerUtils.loadWatchProgress(pager);
                if (!watchProgress.isEmpty()) {
                    for (Map.Entry<String, String> entry : watchProgress.entrySet()) {
                        Map data = new Gson().fromJson(
                                entry.getValue(),
                                Map.class
                        );


                        long pos = (long) Double.parseDouble(
                                String.valueOf(data.get("position"))
                        );

                        // Entries watched past 95% of their duration are skipped.
                        double dur = (long) Double.parseDouble(
                                String.valueOf(data.get("duration"))
                        ) * 0.95;

                        // For example, a duration of 1000 gives a threshold of 950.0, so position
                        // 960 is skipped and position 900 is kept.
                        if (pos > dur) continue;

                        MovieItem item = new MovieItem();
                        item.setName(
                                (String) MapCompat.valueOrDefault(data, entry.getKey())
                        );

                        item.setUrl(
                                (String) data.get("url")
                        );

                        item.setIcono(
                                (String) data.get("icono")
                        );

                        item.setIconoHorizontal(
                                (String) data.get("iconoHorizontal")
                        );

                        // Every resumed entry is typed "PELICULA" and keeps its saved position, so
                        // playback can start from there.
                        item.setType("PELICULA");
                        item.setResumePosition(pos);
                        pendingVideos.add(item);
                    }


                }

                // The "CONTINUAR VIENDO" row is added only when at least one entry survived the
                // filter, and it goes before all category rows.
                if (!pendingVideos.isEmpty()) {
                    View contURow = pager.getLayoutInflater().inflate(R.layout.movies_list_item, pager.container, false);
                    ((TextView) contURow.findViewById(R.id.tv_movies_menu)).setText("CONTINUAR VIENDO");
                    RecyclerView contURecyclerView = contURow.findViewById(R.id.rv_movies_list);
                    LinearLayoutManager contULinearLayoutManager = new LinearLayoutManager(pager, LinearLayoutManager.HORIZONTAL, false);
                    contURecyclerView.setLayoutManager(contULinearLayoutManager);
                    MixedAdapter contUAdapter = new MixedAdapter(pendingVideos, new ConfigFetchListener(pager, pendingVideos, 7), 1);
                    contURecyclerView.setAdapter(contUAdapter);
                    pager.container.addView(contURow);
                }

                // One horizontal row per category, skipping the recommended one already shown in
                // the pager. Samples are shuffled in a copy, so the category's own order is
                // unchanged; lists longer than maxItems are cut to that size.
                for (MovieCategoryItem category : pager.items) {
                    if ("RECOMENDADOS".equalsIgnoreCase(category.getName())) continue;
                    View row = pager.getLayoutInflater().inflate(R.layout.movies_list_item, pager.container, false);
                    ((TextView) row.findViewById(R.id.tv_movies_menu)).setText(category.getName());
                    RecyclerView recyclerView2 = row.findViewById(R.id.rv_movies_list);
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(pager, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView2.setLayoutManager(linearLayoutManager2);
                    ArrayList<MovieItem> samples = new ArrayList<>(category.getSamples());
                    Collections.shuffle(samples);
                    int maxItems = 200000;
                    if (samples.size() > maxItems) {
                        samples.subList(maxItems, samples.size()).clear();
                    }

                    MixedAdapter adapterCat = new MixedAdapter(samples, new MultiCallback(pager, samples, category, 0), 1);
                    recyclerView2.setAdapter(adapterCat);
                    // The row's button gets a listener bound to this row's category.
                    row.findViewById(R.id.btn_all_catecories).setOnClickListener(new MultiClickListener(pager, category, 1));


                    pager.container.addView(row);
                }

                return;
            }
            // Shows the message as a long toast on the vertical catalogue activity.
            case 17: {
                PeliSeriesVertical activity = (PeliSeriesVertical) this.target;
                String message = (String) this.argument;
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                return;
            }
            // Shows the error text and then closes the player activity; kind 20 posts this task on
            // the UI thread.
            case 18: {
                Player2 activity = (Player2) this.target;
                String message = (String) this.argument;
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                activity.finish();
                return;
            }
            // Starts playback only when the path differs from the current URL, so repeated reports
            // of the same path do not restart the stream.
            case 19: {
                PlayerObserver listener = (PlayerObserver) this.target;
                String m3uPath = (String) this.argument;
                Player2 player2 = (Player2) listener.player;
                if (player2.currentUrl == null || !player2.currentUrl.equals(m3uPath)) {
                    player2.currentUrl = m3uPath;
                    Player2.playUrl(player2, m3uPath);
                }
                return;
            }
            // Turns a playback error into a readable message, logs it, then posts a kind 18 task
            // on the activity's UI thread to show it and close the activity.
            case 20: {
                PlayerEventHandler handler = (PlayerEventHandler) this.target;
                Objects.requireNonNull(handler);
                String message = "Error del reproductor: " + ((PlaybackException) this.argument).getMessage();
                Activity activity = (Player2) handler.player;
                Log.e("Player2", "Error: " + message);
                activity.runOnUiThread(new TaskRunnable(activity, message, 18));
                return;
            }
            // Rebuilds the series screen. The view container and item list are replaced, and the
            // name lookup map is rebuilt from every category that has series. The first series of
            // the first category fills the details panel when it exists.
            case 21: {
                Series series = (Series) this.target;
                Objects.requireNonNull(series);
                SeriesRoot root = (SeriesRoot) this.argument;
                ArrayList<SeriesCategory> categories = root.getCategorias();
                series.categoriesContainer.removeAllViews();
                series.itemList.clear();
                series.itemList.addAll(categories);
                series.categoryMap.clear();
                for (SeriesCategory category : series.itemList) {
                    if (category.getSeries() == null) continue;
                    for (SeriesItem item : category.getSeries()) series.categoryMap.put(item.getNombre(), item);
                }
                if (!series.itemList.isEmpty() && series.itemList.get(0).getSeries() != null && !series.itemList.get(0).getSeries().isEmpty()) {
                    series.bindSeriesDetails(series.itemList.get(0).getSeries().get(0));
                }
                // Only the first category's row is added here, with its list scroll posted to run
                // later; the container then gets a posted SeriesUiRunnable.
                if (!series.itemList.isEmpty()) {
                    SeriesCategory firstCategory = series.itemList.get(0);
                    View row = series.createCategoryRow(firstCategory);
                    series.categoriesContainer.addView(row);
                    RecyclerView rv = row.findViewById(R.id.fila_peliculas);
                    if (rv != null) rv.post(new ListScroller(rv, 2));
                }
                series.categoriesContainer.post(new SeriesUiRunnable(series, 0));
                return;
            }
            // Forwards an App Check token result to the token-change listener through the
            // provider's static notifier.
            case 22: {
                TokenProvider.TokenChangeListener listener = (TokenProvider.TokenChangeListener) this.target;
                AppCheckTokenResult res = (AppCheckTokenResult) this.argument;
                AndroidAppCheckTokenProvider.notifyTokenChange(listener, res);
                return;
            }
            // Forwards an auth token result to the listener in the same way as kind 22.
            case 23: {
                AndroidAuthTokenProvider.notifyTokenChange((TokenProvider.TokenChangeListener) this.target, (InternalTokenResult) this.argument);
                return;
            }
            // Runs one queued task and then schedules the next in finally, so the executor's queue
            // keeps moving even if the task throws.
            case 24: {
                OrderedExecutor runnableRunner = (OrderedExecutor) this.target;
                Runnable delayedRun = (Runnable) this.argument;
                Objects.requireNonNull(runnableRunner);
                try {
                    delayedRun.run();
                } finally {
                    runnableRunner.scheduleNext();
                }
                return;
            }
            // Posts a startup task to the main looper, using an asynchronous handler on API 28 and
            // above. The random delay is in [0, 1000), since Math.max(1000, 1) is 1000. The total
            // delay is therefore between 5000 and 5999 ms.
            case 25: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.target;
                Context context = (Context) this.argument;
                Objects.requireNonNull(initializer);
                Handler h;
                if (Build.VERSION.SDK_INT >= 28) {
                    h = Handlers.createAsync(Looper.getMainLooper());
                } else {
                    h = new Handler(Looper.getMainLooper());
                }
                Random random = new Random();
                final int delay = random.nextInt(Math.max(1000, 1));
                h.postDelayed(new ContextTask(context, 1), delay + 5000);
                return;
            }
            // Applies a new seek index to a media period. The index is used as given only when
            // streamHeaders is null; otherwise an unseekable index is used. The period counts as
            // live when its length is unknown and the index reports the unset duration. That
            // choice sets sourceType to 7 for live and 1 otherwise.
            case 26: {
                MediaPeriodImpl period = (MediaPeriodImpl) this.target;
                SeekIndex timeline = (SeekIndex) this.argument;
                period.seekIndex = period.streamHeaders == null ? timeline : new UnseekableIndex(-9223372036854775807L);
                period.durationUs = timeline.getDurationUs();
                period.isLive = (!period.lengthKnown && timeline.getDurationUs() == -9223372036854775807L);
                period.sourceType = period.isLive ? 7 : 1;
                long position = period.durationUs;
                period.listener.onSourceInfoRefreshed(timeline.isSeekable(), period.isLive, position);
                // The listener hears the refreshed info every time, but preparation is finished
                // only the first time, while prepared is still false.
                if (!period.prepared) {
                    period.finishPrepare();
                }
                return;
            }
            // Reached for every kind not listed above. The loader's loading flag is cleared before
            // load is called with the URI.
            default: {
                UriLoader listener = (UriLoader) this.target;
                Uri uri = (Uri) this.argument;
                listener.loading = false;
                listener.load(uri);
                return;
            }
        }
    }

    // The last parameter selects the task run by run().
    public TaskRunnable(Object target, Object argument, int kind) {
        // Nothing here checks that kind matches the types of target and argument; a mismatch
        // surfaces only as a ClassCastException inside run().
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

}
