/*
 * Factory holding one header map, which ExoPlayer calls to create each AdaptiveDataSource. The
 * static helpers build DefaultHttpDataSource factories from the same map, detect 3xx responses and
 * pull a URL out of a response body. initialize installs a process-wide CookieManager and sets the
 * static flag that isInitialized reports.
 */
package com.example.myapplication;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fábrica de AdaptiveDataSource para canales HLS con headers propios. HLS usa una fábrica que
 * sigue redirecciones entre http y https; las URLs directas, una que no.
 */
public final class ConditionalHttpDataSourceFactory implements DataSource.Factory {
    /**
     * Matches http or https followed by any run of characters up to whitespace, a quote or an
     * angle bracket, so a URL embedded in HTML or JSON stops at its delimiter.
     */
    private static final Pattern URL = Pattern.compile("https?://[^\\s\"'<>]+");
    private static boolean initialized;

    public final Map<String, String> headers;

    public ConditionalHttpDataSourceFactory(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public DataSource createDataSource() {
        return new AdaptiveDataSource(this);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Comparte las cookies entre la lista y sus segmentos, como hacen los servidores con token.
     */
    public static void initialize() {
        // An existing default handler is kept, not replaced.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
        initialized = true;
    }

    public static HttpDataSource.Factory getHlsFactory(ConditionalHttpDataSourceFactory factory) {
        // DefaultHttpDataSource does not follow http-to-https redirects or the reverse unless this
        // is enabled.
        return base(factory).setAllowCrossProtocolRedirects(true);
    }

    public static HttpDataSource.Factory getDirectFactory(ConditionalHttpDataSourceFactory factory) {
        return base(factory);
    }

    private static DefaultHttpDataSource.Factory base(ConditionalHttpDataSourceFactory factory) {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();
        // headers must be non-null or this throws; the same map is also sent as the default
        // request properties.
        http.setUserAgent(factory.headers.get("User-Agent"));
        http.setDefaultRequestProperties(factory.headers);
        return http;
    }

    public static boolean isRedirectResponse(int responseCode) {
        // Covers the whole 300–399 range; for example, 302 gives true, while 200 and 404 give
        // false.
        return responseCode >= 300 && responseCode < 400;
    }

    /**
     * La primera URL http(s) del texto de la respuesta, o null si no hay.
     */
    public static String extractRedirectUrl(String body) {
        if (body == null) return null;
        Matcher matcher = URL.matcher(body);
        return matcher.find() ? matcher.group() : null;
    }
}
