/*
 * Loads the page named by the webUrl extra into a WebView, sending the headers decoded from the
 * headers2 extra. Every page start and resource request is passed to PlayerObserver. When one of
 * those URLs is a stream, it reaches playUrl on the UI thread. playUrl builds an ExoPlayer whose
 * HTTP requests carry the same headers, then pauses and hides the WebView and shows the player in
 * its place. Main-frame load errors show the error view, and player errors go to
 * PlayerEventHandler. onDestroy releases the player and destroys the WebView.
 */
package com.example.myapplication;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Reproductor web (canales WEBVIEW2): carga la página con headers2 y, si la página pide un stream,
 * lo reproduce con ExoPlayer en su lugar.
 */
public class Player2 extends AppCompatActivity {
    public String currentUrl;
    public WebView webView;
    public View loadingView;
    public View errorView;
    public boolean isFullscreen;
    private PlayerView playerView;
    private ExoPlayer player;
    /**
     * Header map shared by the page load and the player's HTTP data source. It is never null once
     * onCreate has run.
     */
    private Map<String, String> headers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player2);
        webView = findViewById(R.id.web_view);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
        playerView = findViewById(R.id.player_view);
        errorView.setOnClickListener(new PlayerControlClickListener(this, 0));
        findViewById(R.id.btn_fullscreen).setOnClickListener(new PlayerControlClickListener(this, 1));

        // A missing extra makes Gson return null. That null is replaced with an empty map, so
        // loadUrl and the data source always receive a map.
        headers = new Gson().fromJson(getIntent().getStringExtra("headers2"), new TypeToken<HashMap<String, String>>() {}.getType());
        if (headers == null) headers = new HashMap<>();
        // Scripted players in the page need JavaScript and DOM storage to run and to issue the
        // requests that are observed below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        final WebListenerHolder holder = new WebListenerHolder(new PlayerObserver(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                holder.listener.onPageUrl(url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Llega en un hilo del WebView, no en el de la UI
                holder.listener.onResourceRequested(request);
                // Returning null lets the WebView load every request normally; requests are only
                // observed, never replaced.
                return null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The loading view stays visible until the first page load finishes.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures show the error view; failed images, scripts or
                // subframes leave the page as it is.
                if (request.isForMainFrame()) {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
        // The extra headers go with this page request. The same map is reused later for the
        // stream.
        webView.loadUrl(getIntent().getStringExtra("webUrl"), headers);
    }

    /**
     * Reproduce el stream en el lugar de la página; los errores pasan por PlayerEventHandler.
     */
    public static void playUrl(Player2 activity, String url) {
        // A later stream URL from the page replaces the earlier player, which is released first to
        // free its resources.
        if (activity.player != null) activity.player.release();
        // Every HTTP request the player makes, playlist and segments alike, carries the headers
        // from headers2.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setDefaultRequestProperties(activity.headers);
        activity.player = new ExoPlayer.Builder(activity).setMediaSourceFactory(new DefaultMediaSourceFactory(http)).build();
        activity.player.addListener(new PlayerEventHandler(activity));
        activity.playerView.setPlayer(activity.player);
        // The WebView is paused and hidden, leaving the player as the only visible content.
        activity.webView.onPause();
        activity.webView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.GONE);
        activity.playerView.setVisibility(View.VISIBLE);
        activity.player.setMediaItem(MediaItem.fromUri(url));
        activity.player.prepare();
        activity.player.play();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        // The WebView is destroyed after the player is released, and both happen before
        // super.onDestroy.
        webView.destroy();
        super.onDestroy();
    }
}
