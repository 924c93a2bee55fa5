/*
 * Gathers static helpers and state shared across screens for playback. It keeps watch progress in
 * the WatchProgressPrefs preferences and builds an ExoPlayer whose network stack is chosen from
 * the channel's type and URL. It also builds a MediaItem that carries DRM settings, and it parses
 * channel and category lists with Gson. createPlayer only sets how media is fetched and buffered,
 * while buildMediaSource supplies the URI and the DRM scheme.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utilidades generales para el reproductor.
 * Centraliza la lógica de configuración de ExoPlayer y parsing de JSONs.
 */
public abstract class PlayerUtils {

    // --- SHARED PREFERENCES ---
    public static HashMap loadWatchProgress(Context context) {
        // Each entry maps a title to the JSON string written by saveWatchProgress; a stored value
        // of any other type makes the cast below throw ClassCastException.
        SharedPreferences prefs = context.getSharedPreferences("WatchProgressPrefs", Context.MODE_PRIVATE);

        Map<String, ?> allEntries = prefs.getAll();
        HashMap<String, String> progressMap = new HashMap<>();

        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            progressMap.put(entry.getKey(), (String) entry.getValue());
        }
        // The result is a new map, so changing it does not touch the stored preferences.
        return progressMap;
    }

    /**
     * Stores one record per title: saving the same title again replaces the earlier record.
     */
    public static void saveWatchProgress(AppCompatActivity context, String title, long position, long duration, String url, String icono, String iconoHorizontal) {
        SharedPreferences prefs = context.getSharedPreferences("WatchProgressPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        HashMap<String, String> progressData = new HashMap<>();
        progressData.put("title", title);
        // Numbers are stored as decimal strings, so readers must parse them back. For example, a
        // position of 90500 ms becomes "90500".
        progressData.put("position", String.valueOf(position));
        progressData.put("duration", String.valueOf(duration));
        // A null URL or icon becomes an empty string, so these three keys always appear in the
        // JSON.
        progressData.put("url", url == null ? "" : url);
        progressData.put("icono", icono == null ? "" : icono);
        progressData.put("iconoHorizontal", iconoHorizontal == null ? "" : iconoHorizontal);
        String jsonProgress = gson.toJson(progressData);
        editor.putString(title, jsonProgress);
        // apply() updates memory at once and writes to disk in the background, so the call does
        // not block and a write error is not reported.
        editor.apply();
    }
    // Variables estáticas para pasar datos entre Activities
    public static String selectedCategory;
    /**
     * Static, so each value lasts until it is overwritten and is shared by every activity in the
     * process.
     */
    public static String selectedTitle;
    public static String selectedImage;
    public static String selectedMovieJson;
    public static String globalChannelsJson;

    // --------------------------------------------------------------------------
    //  MÉTODOS PÚBLICOS
    // --------------------------------------------------------------------------

    /**
     * Crea el reproductor con la fuente de datos adecuada al tipo de canal.
     */
    public static ExoPlayer createPlayer(PlayerActivity activity, ChannelItem item) {
        String url = item.getUrl();
        String type = item.getType();
        DataSource.Factory mediaSourceFactory;

        // The type is matched without regard to case, so "clearkey" also selects the DRM branch.
        boolean isDrm = "CLEARKEY".equalsIgnoreCase(type) || "WIDEVINE".equalsIgnoreCase(type);

        if (isDrm) {
            // --- LÓGICA DRM ---
            DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();

            Map<String, String> headers = item.getHeaders();
            if (headers != null && !headers.isEmpty()) {
                // El User-Agent se pone aparte
                httpFactory.setUserAgent(headers.get("User-Agent"));

                // Los demás
                java.util.HashMap<String, String> otherHeaders = new java.util.HashMap<>(headers);
                // Removing the entry from a copy leaves the channel's own header map unchanged.
                otherHeaders.remove("User-Agent");
                httpFactory.setDefaultRequestProperties(otherHeaders);
            } else {
                // With no headers at all, the user agent is plain "ExoPlayer".
                httpFactory.setUserAgent("ExoPlayer");
            }

            mediaSourceFactory = new DefaultDataSource.Factory(activity, httpFactory);

        } else if (!TextUtils.isEmpty(url) && (url.toLowerCase().endsWith(".m3u8") || url.toLowerCase().endsWith(".ts"))) {
            // --- HLS CON HEADERS ---
            Map<String, String> headers = new HashMap<>();
            // The m3u8 headers are used alone when they are non-empty; otherwise the general
            // headers are copied. The suffix test above is literal, so a URL such as
            // "a.m3u8?token=1" fails it and falls to the plain branch.
            if (item.getHeadersM3u8() != null && !item.getHeadersM3u8().isEmpty()) {
                headers.putAll(item.getHeadersM3u8());
            } else if (item.getHeaders() != null) {
                headers.putAll(item.getHeaders());
            }
            // A caller-supplied User-Agent is kept, and only a missing one gets the browser-style
            // default.
            if (!headers.containsKey("User-Agent")) {
                headers.put("User-Agent", "Mozilla/5.0");
            }
            // DefaultDataSource.Factory sends http and https URIs to the given factory and handles
            // local schemes such as file and asset itself.
            mediaSourceFactory = new DefaultDataSource.Factory(activity, new ConditionalHttpDataSourceFactory(headers));

        } else {
            // --- DIRECTOS SIMPLES ---
            DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
            // Direct streams send no custom headers, only this user agent.
            httpFactory.setUserAgent("Mozilla/5.0");
            mediaSourceFactory = new DefaultDataSource.Factory(activity, httpFactory);
        }

        // --- CONFIGURACIÓN DE BUFFER ---
        ExoPlayer.Builder builder = new ExoPlayer.Builder(activity);

        // The data source factory decides how bytes are fetched, while this factory picks DASH,
        // HLS, SmoothStreaming or progressive loading for each item from its URI.
        DefaultMediaSourceFactory extractorsFactory = new DefaultMediaSourceFactory(mediaSourceFactory);
        // Each builder setter checks that build() has not run yet.
        builder.setMediaSourceFactory(extractorsFactory);

        // Limits are in milliseconds: loading keeps at least 32 s buffered and stops at 64 s
        // ahead. Playback starts, or resumes after a stall, once 1 s is buffered.
        int minBufferMs = 32000;
        int maxBufferMs = 64000;
        int bufferForPlaybackMs = 1000;
        int bufferForPlaybackAfterRebufferMs = 1000;

        // setBufferDurationsMs checks each value against its bound: both playback buffers against
        // 0, min against each of them, and max against min.
        DefaultAllocator extractors = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
        // The allocator's true flag trims its memory on reset. Prioritizing time makes the
        // duration limits above take precedence over the byte-size target.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(extractors)
                .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();

        builder.setLoadControl(loadControl);

        // The returned player has no media set, and this method neither adds any nor calls
        // prepare.
        return builder.build();
    }

    /**
     * Construye el objeto MediaItem con los DRM necesarios (usado internamente o por el player).
     */
    public static MediaItem buildMediaSource(ChannelItem currentChannel) {
        // Every item gets an empty media id and an empty subtitle list.
        MediaItem.Builder metadata = new MediaItem.Builder().setMediaId("");
        MediaItem.DrmConfiguration.Builder mediaItemDrmConfiguration = null;
        List subtitleConfigurations = Collections.emptyList();

        Uri uri = Uri.parse(currentChannel.getUrl());
        String type = currentChannel.getType();

        // Configuración DRM para MediaItem
        if ("CLEARKEY".equalsIgnoreCase(type) && !TextUtils.isEmpty(currentChannel.getDrm_license_uri())) {
            // A DRM scheme is attached only when the license URI is non-empty, so a CLEARKEY or
            // WIDEVINE channel without one gets no DRM configuration.
            mediaItemDrmConfiguration = new MediaItem.DrmConfiguration.Builder(C.CLEARKEY_UUID);
            mediaItemDrmConfiguration.setLicenseUri(currentChannel.getDrm_license_uri() == null ? null : Uri.parse(currentChannel.getDrm_license_uri()));
        } else if ("WIDEVINE".equalsIgnoreCase(type) && !TextUtils.isEmpty(currentChannel.getDrm_license_uri())) {
            mediaItemDrmConfiguration = new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID);
            mediaItemDrmConfiguration.setLicenseUri(currentChannel.getDrm_license_uri() == null ? null : Uri.parse(currentChannel.getDrm_license_uri()));
        }

        if (uri != null) {
            metadata.setUri(uri)
                    .setSubtitleConfigurations(subtitleConfigurations)
                    .setDrmConfiguration(mediaItemDrmConfiguration != null ? mediaItemDrmConfiguration.build() : null);
        }

        // LiveConfiguration.UNSET: the three longs equal Long.MIN_VALUE + 1 and the two floats
        // equal -Float.MAX_VALUE. Every item built here gets these same values.
        return metadata.setLiveConfiguration(MediaItem.LiveConfiguration.UNSET).build();
    }

    /**
     * Parsea una lista simple de canales desde un JSON String.
     */

    public static ArrayList<ChannelItem> parseChannels(String jsonData) {
        // Null or empty input returns a new empty list without calling Gson.
        if (TextUtils.isEmpty(jsonData)) return new ArrayList<>();

        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ChannelItem objects rather than plain maps.
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<ChannelItem>>() {}.getType();
            ArrayList<ChannelItem> result = gson.fromJson(jsonData, type);
            // Gson yields null for input such as the literal null; that case also becomes an empty
            // list, so the method never returns null.
            return result != null ? result : new ArrayList<>();
        } catch (Exception e) {
            // Malformed JSON or a field type mismatch is logged under UtilsJson and swallowed, so
            // callers cannot tell bad data from an empty list.
            Log.e("UtilsJson", "parseChannels error", e);
            return new ArrayList<>();
        }
    }

    /**
     * Parsea la lista de categorías.
     */

    public static ArrayList<MovieCategoryItem> parseCategories(String jsonData) {
        // Same contract as parseChannels: null, empty, unparsable or null-yielding input each
        // gives a new empty list.
        if (TextUtils.isEmpty(jsonData)) return new ArrayList<>();

        try {
            // El JSON es una lista de objetos MovieCategoryItem directamente.

            Gson gson = new Gson();
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<MovieCategoryItem>>() {}.getType();

            ArrayList<MovieCategoryItem> result = gson.fromJson(jsonData, type);
            return result != null ? result : new ArrayList<>();

        } catch (Exception e) {
            Log.e("UtilsJson", "parseCategories error", e);
            return new ArrayList<>();
        }
    }
}
