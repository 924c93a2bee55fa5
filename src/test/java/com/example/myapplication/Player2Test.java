/*
 * Tests Player2, which loads a web page in a WebView with headers taken from the "headers2" extra
 * and watches the requests the page makes. When the page requests a .m3u8 stream, the screen hides
 * the WebView, shows the player view and plays that URL. The tests call the WebViewClient
 * callbacks directly through the ShadowWebView to stand for the page's activity. They also check
 * the retry view on page errors, the fullscreen toggle, and closing on a player error.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Player2Test {
    private Player2 activity;
    /**
     * Reports the activity's WebView state: last loaded URL, extra headers, client and reload
     * count.
     */
    private ShadowWebView web;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // A one-segment live playlist, enough for the player to parse a manifest.
        TestSupport.serve("/live/web.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nseg0.ts\n");
        // The "headers2" JSON object must reach the page load as additional HTTP headers.
        Intent intent = new Intent()
                .putExtra("webUrl", TestSupport.url("/pagina.html"))
                .putExtra("headers2", "{\"Referer\":\"https://origen.example/\"}");
        activity = Robolectric.buildActivity(Player2.class, intent).setup().get();
        web = shadowOf(activity.webView);
    }

    /**
     * mainFrame tells the page's own failure apart from a subresource request.
     */
    private static WebResourceRequest webRequest(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /** A page's resource request, as the WebView reports it. */
    private void request(String url) {
        // The interceptor's return value is ignored; idling lets any UI work it posts run before
        // assertions.
        web.getWebViewClient().shouldInterceptRequest(activity.webView, webRequest(url, false));
        TestSupport.idle();
    }

    @Test
    public void loadsThePageAndPlaysTheStreamItRequests() {
        assertEquals(TestSupport.url("/pagina.html"), web.getLastLoadedUrl());
        assertEquals(Map.of("Referer", "https://origen.example/"), web.getLastAdditionalHttpHeaders());
        WebViewClient client = web.getWebViewClient();
        client.onPageStarted(activity.webView, TestSupport.url("/pagina.html"), null);
        client.onPageFinished(activity.webView, TestSupport.url("/pagina.html"));
        // Finishing the page hides the loading view.
        assertEquals(View.GONE, activity.loadingView.getVisibility());

        request(TestSupport.url("/js/app.js"));
        // A script request is not a stream, so the WebView stays shown.
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        // A query string does not stop detection; the whole URL, token included, becomes
        // currentUrl and the media item.
        request(TestSupport.url("/live/web.m3u8?token=1"));
        PlayerView playerView = activity.findViewById(R.id.player_view);
        assertEquals(View.VISIBLE, playerView.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(TestSupport.url("/live/web.m3u8?token=1"), activity.currentUrl);
        assertEquals(activity.currentUrl, playerView.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        // A non-null manifest shows the player really fetched and parsed the served playlist.
        TestSupport.await(() -> playerView.getPlayer().getCurrentManifest() != null);
    }

    @Test
    public void pageErrorsOfferRetryAndPlayerErrorsClose() {
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "sin red"; }
        };
        // mainFrame true marks the page itself as failed, which must show the retry view.
        web.getWebViewClient().onReceivedError(activity.webView, webRequest(TestSupport.url("/pagina.html"), true), error);
        assertEquals(View.VISIBLE, activity.errorView.getVisibility());
        // Retrying hides the error, shows loading and reloads the WebView exactly once.
        activity.errorView.performClick();
        assertEquals(View.GONE, activity.errorView.getVisibility());
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        assertEquals(1, web.getReloadInvocations());

        // Fullscreen toggles landscape and back.
        View fullscreen = activity.findViewById(R.id.btn_fullscreen);
        fullscreen.performClick();
        // 0 is SCREEN_ORIENTATION_LANDSCAPE; the second click returns to -1,
        // SCREEN_ORIENTATION_UNSPECIFIED.
        assertEquals(0, activity.getRequestedOrientation());
        fullscreen.performClick();
        assertEquals(-1, activity.getRequestedOrientation());

        // A stream the player cannot read shows the player's error and closes the screen.
        TestSupport.serve("/live/roto.m3u8", "<html>no es una lista</html>");
        // An HTML body under a .m3u8 path is still taken as a stream, and the player then fails on
        // it.
        request(TestSupport.url("/live/roto.m3u8"));
        // The player checks for errors on its own schedule, so the clock has to move.
        TestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return activity.isFinishing();
        });
        // The toast shows a fixed prefix followed by the player's error text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error del reproductor: "));
    }
}
