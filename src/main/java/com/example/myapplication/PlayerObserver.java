/*
 * Sends page-start URLs and resource-request URLs through one check. Any URL containing .m3u8, in
 * any letter case, is posted to the Player2 UI thread as TaskRunnable kind 19. Resource requests
 * arrive on a WebView thread, so that post is what moves the work onto the UI thread.
 */
package com.example.myapplication;

import android.webkit.WebResourceRequest;

import app.playback.TaskRunnable;

/**
 * Recibe las URLs de la página del Player2; las de un stream (.m3u8) pasan al reproductor en el
 * hilo de la UI (TaskRunnable 19).
 */
public final class PlayerObserver implements WebRequestListener {
    public final Object player;

    public PlayerObserver(Object player) {
        this.player = player;
    }

    @Override
    public void onPageUrl(String url) {
        report(url);
    }

    @Override
    public void onResourceRequested(WebResourceRequest request) {
        report(request.getUrl().toString());
    }

    private void report(String url) {
        if (url != null && url.toLowerCase().contains(".m3u8")) {
            ((Player2) player).runOnUiThread(new TaskRunnable(this, url, 19));
        }
    }
}
