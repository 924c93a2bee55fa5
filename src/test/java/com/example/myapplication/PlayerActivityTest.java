/*
 * Tests PlayerActivity and the PlayerUtils helpers it uses. They check which channel plays for the
 * "globalIndex" extra, switching channels through the floating lists, and DRM settings and HTTP
 * headers chosen by channel type. They also check AdaptiveDataSource's redirect limit. setUp
 * serves two channels, one behind a 302, and fills the static PlayerUtils channel and category
 * JSON. A recorder server, started once and shared by all tests, answers 404 and keeps each
 * request's headers in the static requests map.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * A minimal one-segment live playlist, enough for the player to parse.
     */
    private static final String PLAYLIST = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:10,\nseg0.ts\n";
    private static HttpServer recorder;
    /**
     * Path to headers, where the last request for a path wins. It is concurrent because the
     * server's threads write while the test thread reads.
     */
    private static final Map<String, Headers> requests = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Uno's URL answers 302 to its real playlist; Dos points straight at its own.
        redirect("/live/uno.m3u8", "/live/uno-real.m3u8");
        TestSupport.serve("/live/uno-real.m3u8", PLAYLIST);
        TestSupport.serve("/live/dos-real.m3u8", PLAYLIST);
        String uno = "{\"name\":\"Uno\",\"url\":\"" + TestSupport.url("/live/uno.m3u8") + "\",\"globalIndex\":1}";
        String dos = "{\"name\":\"Dos\",\"url\":\"" + TestSupport.url("/live/dos-real.m3u8") + "\",\"globalIndex\":2}";
        // globalIndex 1 selects Uno and 2 selects Dos; selectedTitle groups Uno under Noticias and
        // Dos under Deportes.
        PlayerUtils.globalChannelsJson = "[" + uno + "," + dos + "]";
        PlayerUtils.selectedTitle = "[{\"name\":\"Noticias\",\"samples\":[" + uno + "]},{\"name\":\"Deportes\",\"samples\":[" + dos + "]}]";
    }

    private static void redirect(String path, String target) {
        TestSupport.serve(path, 302, new byte[0], Map.of("Location", TestSupport.url(target)));
    }

    /**
     * Advances the main looper 100 ms so posted UI updates run.
     */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static PlayerActivity launch(int globalIndex) {
        Intent intent = new Intent().putExtra("globalIndex", globalIndex);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    private static Player player(PlayerActivity activity) {
        return ((com.google.android.exoplayer2.ui.PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    private static String playing(PlayerActivity activity) {
        return player(activity).getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void playsTheIndexedChannelThroughItsRedirect() {
        PlayerActivity activity = launch(1);
        // The media item keeps the original URL, not the redirect target.
        assertEquals(TestSupport.url("/live/uno.m3u8"), playing(activity));
        // The playlist is loaded through the redirect.
        TestSupport.await(() -> player(activity).getCurrentManifest() != null);
    }

    @Test
    public void floatingListsSwitchTheChannel() {
        PlayerActivity activity = launch(1);
        View lists = activity.findViewById(R.id.floating_lists);
        RecyclerView categories = activity.findViewById(R.id.floating_categories);
        RecyclerView channels = activity.findViewById(R.id.floating_channels);
        activity.findViewById(R.id.btn_channels).performClick();
        frame();
        assertEquals(View.VISIBLE, lists.getVisibility());

        // Focusing a category shows its channels; the select key on a channel plays it.
        categories.getChildAt(1).requestFocus();
        frame();
        assertEquals(1, channels.getChildCount());
        View dos = channels.getChildAt(0);
        dos.requestFocus();
        // DPAD_CENTER is the select key that plays the focused channel.
        dos.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(TestSupport.url("/live/dos-real.m3u8"), playing(activity));
        // Choosing a channel closes the floating lists.
        assertEquals(View.GONE, lists.getVisibility());

        // Clicking a category also shows its channels, and clicking one switches back.
        activity.findViewById(R.id.btn_channels).performClick();
        frame();
        categories.getChildAt(0).performClick();
        frame();
        channels.getChildAt(0).performClick();
        assertEquals(TestSupport.url("/live/uno.m3u8"), playing(activity));
    }

    private static ChannelItem channel(String json) {
        return new Gson().fromJson(json, ChannelItem.class);
    }

    /**
     * Builds and prepares a player the way the app does, waits until the recorder has seen the
     * path, then releases it. Only the request headers matter, since the recorder answers 404.
     */
    private static Headers requestFor(PlayerActivity activity, ChannelItem channel, String path) {
        ExoPlayer player = PlayerUtils.createPlayer(activity, channel);
        player.setMediaItem(PlayerUtils.buildMediaSource(channel));
        player.prepare();
        TestSupport.await(() -> requests.containsKey(path));
        player.release();
        return requests.get(path);
    }

    /** Starts, once, a server that answers 404 and keeps each request's headers by path; returns its base URL. */
    private static String recorder() throws Exception {
        // Static and lazy, so one server on a free port (port 0) serves every test in the run; it
        // is never stopped.
        if (recorder == null) {
            recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            recorder.createContext("/", exchange -> {
                requests.put(exchange.getRequestURI().getPath(), exchange.getRequestHeaders());
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            });
            recorder.start();
        }
        return "http://127.0.0.1:" + recorder.getAddress().getPort();
    }

    @Test
    public void dashClearKeyChannelFromTheHomeCatalogue() throws Exception {
        String base = recorder();
        EpisodeItemVerticalTest.serveHome();
        // A CLEARKEY DASH channel pointing at the recorder; the Referer checked below comes from
        // its headers.
        JsonObject dash = EpisodeItemVerticalTest.channel("Dash", "CLEARKEY", base + "/dash/canal.mpd", "headers", "https://ref.example/");
        JsonArray tv = new JsonArray();
        tv.add(EpisodeItemVerticalTest.category("Cine", dash));
        tv.add(EpisodeItemVerticalTest.category("Otros"));
        TestSupport.serve("/tv.json", tv.toString());
        // The user is signed in before the home screen opens.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(TestSupport.EMAIL, TestSupport.PASSWORD);
        EpisodeItemVertical home = Robolectric.setupActivity(EpisodeItemVertical.class);
        // Clicking the channel's card on the home screen starts PlayerActivity; that intent is
        // then run as a real activity.
        EpisodeItemVerticalTest.channelView(EpisodeItemVerticalTest.awaitRows(home), 1, 0).performClick();

        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        MediaItem.DrmConfiguration drm = player(activity).getCurrentMediaItem().localConfiguration.drmConfiguration;
        assertEquals(C.CLEARKEY_UUID, drm.scheme);
        // The expected licence URI is the manifest URL with "/licencia" appended.
        assertEquals(Uri.parse(base + "/dash/canal.mpd/licencia"), drm.licenseUri);
        // The DASH manifest is requested with the channel's headers.
        TestSupport.await(() -> requests.containsKey("/dash/canal.mpd"));
        assertEquals("https://ref.example/", requests.get("/dash/canal.mpd").getFirst("Referer"));
    }

    @Test
    public void dataSourceAndHeadersFollowTheChannelType() throws Exception {
        String base = recorder();
        // Index 0 matches neither channel; the activity only serves as context for createPlayer.
        PlayerActivity activity = launch(0);

        // DRM: the channel's User-Agent apart, its other headers as they are.
        Headers drm = requestFor(activity, channel("{\"url\":\"" + base + "/drm/a\",\"type\":\"clearkey\","
                + "\"drm_license_uri\":\"" + base + "/lic\",\"headers\":{\"User-Agent\":\"AgenteDrm\",\"X-Token\":\"abc\"}}"), "/drm/a");
        // A DRM channel's own User-Agent is used, and its other headers pass through unchanged.
        assertEquals("AgenteDrm", drm.getFirst("User-Agent"));
        assertEquals("abc", drm.getFirst("X-Token"));
        Headers drmBare = requestFor(activity, channel("{\"url\":\"" + base + "/drm/b\",\"type\":\"WIDEVINE\"}"), "/drm/b");
        // Without headers, a DRM channel requests with the "ExoPlayer" User-Agent.
        assertEquals("ExoPlayer", drmBare.getFirst("User-Agent"));

        // HLS: headersM3u8 win over headers, Mozilla/5.0 by default.
        Headers hls = requestFor(activity, channel("{\"url\":\"" + base + "/hls/a.M3U8\",\"headers\":{\"X-Token\":\"general\"},"
                + "\"headersM3u8\":{\"Referer\":\"https://ref.example/\"}}"), "/hls/a.M3U8");
        // The upper-case ".M3U8" is still HLS, and headersM3u8 replace the general headers
        // entirely.
        assertEquals("https://ref.example/", hls.getFirst("Referer"));
        assertNull(hls.getFirst("X-Token"));
        assertEquals("Mozilla/5.0", hls.getFirst("User-Agent"));
        Headers hlsGeneral = requestFor(activity, channel("{\"url\":\"" + base + "/hls/b.ts\",\"headers\":{\"X-Token\":\"general\"}}"), "/hls/b.ts");
        // A .ts URL takes the HLS path too; with no headersM3u8, the general headers are sent.
        assertEquals("general", hlsGeneral.getFirst("X-Token"));

        // Direct URLs: Mozilla/5.0 and none of the channel's headers.
        Headers direct = requestFor(activity, channel("{\"url\":\"" + base + "/directo.mp4\",\"headers\":{\"X-Token\":\"x\"}}"), "/directo.mp4");
        // A .mp4 URL is direct: only the default User-Agent is sent.
        assertEquals("Mozilla/5.0", direct.getFirst("User-Agent"));
        assertNull(direct.getFirst("X-Token"));
    }

    @Test
    public void drmConfigurationFollowsTheChannelType() {
        MediaItem.DrmConfiguration clearkey = PlayerUtils.buildMediaSource(channel("{\"url\":\"http://h/a\",\"type\":\"ClearKey\",\"drm_license_uri\":\"http://h/lic\"}"))
                .localConfiguration.drmConfiguration;
        // The mixed-case "ClearKey" type still selects ClearKey.
        assertEquals(C.CLEARKEY_UUID, clearkey.scheme);
        assertEquals(Uri.parse("http://h/lic"), clearkey.licenseUri);
        MediaItem.DrmConfiguration widevine = PlayerUtils.buildMediaSource(channel("{\"url\":\"http://h/a\",\"type\":\"WIDEVINE\",\"drm_license_uri\":\"http://h/wv\"}"))
                .localConfiguration.drmConfiguration;
        assertEquals(C.WIDEVINE_UUID, widevine.scheme);
        assertEquals(Uri.parse("http://h/wv"), widevine.licenseUri);
        // No licence URI, or no DRM type: no DRM configuration.
        assertNull(PlayerUtils.buildMediaSource(channel("{\"url\":\"http://h/a\",\"type\":\"WIDEVINE\"}")).localConfiguration.drmConfiguration);
        // A licence URI without a DRM type is ignored just like a DRM type without a licence URI.
        assertNull(PlayerUtils.buildMediaSource(channel("{\"url\":\"http://h/a.m3u8\",\"drm_license_uri\":\"http://h/lic\"}")).localConfiguration.drmConfiguration);
    }

    /** Opens /cN/hop0 on a server whose hops answer 305 naming the next hop until hop N answers 200. */
    private static byte[] openChain(ServerSocket redirects, int hops) throws Exception {
        // For hops = 5 the chain runs /c5/hop0, /c5/hop1 and so on until /c5/hop5 answers 200.
        String url = "http://127.0.0.1:" + redirects.getLocalPort() + "/c" + hops + "/hop0";
        // The factory must hand out an AdaptiveDataSource, or the cast fails.
        AdaptiveDataSource source = (AdaptiveDataSource) new ConditionalHttpDataSourceFactory(Map.of("User-Agent", "Mozilla/5.0"))
                .createDataSource();
        // The player adds its bandwidth listener before the first open.
        ArrayList<String> started = new ArrayList<>();
        source.addTransferListener(new TransferListener() {
            @Override
            public void onTransferInitializing(DataSource s, DataSpec spec, boolean network) {
            }

            @Override
            public void onTransferStart(DataSource s, DataSpec spec, boolean network) {
                started.add(spec.uri.getPath());
            }

            @Override
            public void onBytesTransferred(DataSource s, DataSpec spec, boolean network, int bytes) {
            }

            @Override
            public void onTransferEnd(DataSource s, DataSpec spec, boolean network) {
            }
        });
        source.open(new DataSpec(Uri.parse(url)));
        // Only the final hop reports a transfer start, so the listener never sees the intermediate
        // hops.
        assertEquals(List.of("/c" + hops + "/hop" + hops), started);
        byte[] body = new byte[2];
        // Reads the two-byte body "ok" that the final hop sends.
        source.read(body, 0, 2);
        source.close();
        return body;
    }

    @Test
    public void adaptiveDataSourceFollowsAtMostFiveRedirects() throws Exception {
        // A raw socket on a free loopback port writes the unusual status lines below byte for
        // byte.
        ServerSocket redirects = new ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        Thread serving = new Thread(() -> {
            while (!redirects.isClosed()) {
                try (Socket socket = redirects.accept()) {
                    // From the request line "GET /c5/hop2 HTTP/1.1" the path is "/c5/hop2".
                    // Splitting it gives "", "c5", "hop2", so hops = 5 and hop = 2.
                    String path = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine().split(" ")[1];
                    String[] parts = path.split("/");
                    int hops = Integer.parseInt(parts[1].substring(1));
                    int hop = Integer.parseInt(parts[2].substring(3));
                    // No Location header: the next URL travels in the status line's message.
                    String reply = hop < hops
                            ? "HTTP/1.1 305 http://127.0.0.1:" + redirects.getLocalPort() + "/c" + hops + "/hop" + (hop + 1)
                            + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                            : "HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok";
                    OutputStream out = socket.getOutputStream();
                    out.write(reply.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception ignored) {
                }
            }
        });
        serving.start();
        try {
            // Five redirects are followed and the final body comes back.
            assertEquals("ok", new String(openChain(redirects, 5), StandardCharsets.UTF_8));
            try {
                // With six hops the sixth 305 is not followed; it surfaces as an
                // InvalidResponseCodeException carrying 305.
                openChain(redirects, 6);
                throw new AssertionError("a sixth redirect must not be followed");
            } catch (HttpDataSource.InvalidResponseCodeException e) {
                assertEquals(305, e.responseCode);
            }
        } finally {
            // Closing the socket makes accept throw, which ends the serving loop.
            redirects.close();
        }
    }
}
