package com.example.myapplication;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

// Skeleton: completed by the web player issue (J4).
public class Player2 extends AppCompatActivity {
    public static final int mode = 0;
    public String currentUrl;
    public WebView webView;
    public View loadingView;
    public View errorView;
    public boolean isFullscreen;

    public static void playUrl(Player2 activity, String url) {
    }
}
