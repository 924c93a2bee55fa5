package com.example.myapplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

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
        // Every value in this file is a JSON string that saveWatchProgress wrote under a title
        // key, and the cast relies on that.
        SharedPreferences prefs = context.getSharedPreferences("WatchProgressPrefs", Context.MODE_PRIVATE);

        Map<String, ?> allEntries = prefs.getAll();
        HashMap<String, String> progressMap = new HashMap<>();

        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            progressMap.put(entry.getKey(), (String) entry.getValue());
        }
        return progressMap;
    }

    public static void saveWatchProgress(f.m_2 context, String title, long position, long duration, String url, String icono, String iconoHorizontal) {
        // Keyed by title, so a second save for the same title overwrites the first entry.
        SharedPreferences prefs = context.getSharedPreferences("WatchProgressPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        HashMap<String, String> progressData = new HashMap<>();
        progressData.put("title", title);
        progressData.put("position", String.valueOf(position));
        progressData.put("duration", String.valueOf(duration));
        // Null strings become "" so that Gson never drops these three keys from the JSON.
        progressData.put("url", url == null ? "" : url);
        progressData.put("icono", icono == null ? "" : icono);
        progressData.put("iconoHorizontal", iconoHorizontal == null ? "" : iconoHorizontal);
        String jsonProgress = gson.toJson(progressData);
        editor.putString(title, jsonProgress);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }
    // Variables estáticas para pasar datos entre Activities
    public static String selectedCategory;
    /**
     * These are process-wide statics: the last writer wins, and the values are lost if the process
     * is killed.
     */
    public static String selectedTitle;
    public static String selectedImage;
    public static String selectedMovieJson;

    // --------------------------------------------------------------------------
    //  MÉTODOS PÚBLICOS
    // --------------------------------------------------------------------------

    /**
     * Crea el reproductor con la fuente de datos adecuada al tipo de canal.
     */
    public static Q0.I_2 createPlayer(PlayerActivity activity, ChannelItem item) {
        // Picks the data source in this order: DRM types first, then URLs ending in .m3u8 or .ts,
        // then everything else. A DRM channel with an .m3u8 URL takes the DRM branch, so its M3U8
        // headers are not used.
        String url = item.getUrl();
        String type = item.getType();
        A.p_2 mediaSourceFactory;

        // Matched without regard to case. Any other type, including null, is not DRM.
        boolean isDrm = "CLEARKEY".equalsIgnoreCase(type) || "WIDEVINE".equalsIgnoreCase(type);

        if (isDrm) {
            // --- LÓGICA DRM ---
            Q1.w_2 httpFactory = new Q1.w_2();

            Map<String, String> headers = item.getHeaders();
            if (headers != null && !headers.isEmpty()) {
                // El User-Agent se pone aparte
                httpFactory.k = (String) H0.p_2.j(headers);

                // Los demás
                java.util.HashMap<String, String> otherHeaders = new java.util.HashMap<>(headers);
                // Removed only from the copy; the channel's own header map keeps User-Agent.
                otherHeaders.remove("User-Agent");
                httpFactory.b(otherHeaders);
            } else {
                // Used only when the channel has no headers at all.
                httpFactory.k = "ExoPlayer";
            }

            mediaSourceFactory = new A.p_2(activity, httpFactory);

        } else if (!TextUtils.isEmpty(url) && (url.toLowerCase().endsWith(".m3u8") || url.toLowerCase().endsWith(".ts"))) {
            // --- HLS CON HEADERS ---
            Map<String, String> headers = new HashMap<>();
            // M3U8-specific headers win outright. The general headers are used only when those are
            // null or empty, and the two maps are never merged.
            if (item.getHeadersM3u8() != null && !item.getHeadersM3u8().isEmpty()) {
                headers.putAll(item.getHeadersM3u8());
            } else if (item.getHeaders() != null) {
                headers.putAll(item.getHeaders());
            }
            // A User-Agent supplied by the channel is kept; Mozilla/5.0 is only a default.
            if (!headers.containsKey("User-Agent")) {
                headers.put("User-Agent", "Mozilla/5.0");
            }
            mediaSourceFactory = new A.p_2(activity, new ConditionalHttpDataSourceFactory(headers));

        } else {
            // --- DIRECTOS SIMPLES ---
            Q1.w_2 httpFactory = new Q1.w_2();
            httpFactory.k = "Mozilla/5.0";
            mediaSourceFactory = new A.p_2(activity, httpFactory);
        }

        // --- CONFIGURACIÓN DE BUFFER ---
        Q0.s_2 builder = new Q0.s_2(activity);

        t1.l_2 extractorsFactory = new t1.l_2(mediaSourceFactory);
        // The same guard comes before each builder field assignment; keep it with any new
        // assignment.
        R1.a_2.m(!builder.s);
        builder.d = new Q0.q_2(extractorsFactory, 0);

        // The values keep 0 ≤ 1000 ≤ 32000 ≤ 64000. Any new numbers must preserve that order.
        int minBufferMs = 32000;
        int maxBufferMs = 64000;
        int bufferForPlaybackMs = 1000;
        int bufferForPlaybackAfterRebufferMs = 1000;

        // Each call pairs a value with the bound named beside it. Both playback buffers are paired
        // with 0, min is paired with each of them, and max is paired with min.
        Q0.j_2.a(bufferForPlaybackMs,0,"bufferForPlaybackMs","0");
        Q0.j_2.a(bufferForPlaybackAfterRebufferMs,0,"bufferForPlaybackAfterRebufferMs","0");
        Q0.j_2.a(minBufferMs,bufferForPlaybackMs,"minBufferMs","bufferForPlaybackMs");
        Q0.j_2.a(minBufferMs,bufferForPlaybackAfterRebufferMs,"minBufferMs","bufferForPlaybackAfterRebufferMs");
        Q0.j_2.a(maxBufferMs,minBufferMs,"maxBufferMs","minBufferMs");

        Q1.r_2 extractors = new Q1.r_2();
        Q0.j_2 loadControl = new Q0.j_2(extractors,minBufferMs,maxBufferMs,bufferForPlaybackMs,bufferForPlaybackAfterRebufferMs,true);

        R1.a_2.m(!builder.s);
        builder.f = new Q0.q_2(loadControl, 1);

        return builder.a();
    }

    /**
     * Construye el objeto MediaItem con los DRM necesarios (usado internamente o por el player).
     */
    public static Q0.i0_2 buildMediaSource(ChannelItem currentChannel) {
        // DRM is attached only for CLEARKEY or WIDEVINE with a non-empty license URI. In every
        // other case the default empty configuration stays.
        Q0.W_2 metadata = new Q0.W_2();
        Q0.Z_2 mediaItemDrmConfiguration = new Q0.Z_2();
        List subtitleConfigurations = Collections.emptyList();
        v2.W_2 drmConfiguration = v2.W_2.n;
        Q0.e0_2 liveConfiguration = Q0.e0_2.l;

        Uri uri = Uri.parse(currentChannel.getUrl());
        String type = currentChannel.getType();

        // Configuración DRM para MediaItem
        if ("CLEARKEY".equalsIgnoreCase(type) && !TextUtils.isEmpty(currentChannel.getDrm_license_uri())) {
            mediaItemDrmConfiguration = new Q0.Z_2(Q0.h_2.c);
            mediaItemDrmConfiguration.b = currentChannel.getDrm_license_uri() == null ? null : Uri.parse(currentChannel.getDrm_license_uri());
            mediaItemDrmConfiguration = new Q0.a0_2(mediaItemDrmConfiguration).a();
        } else if ("WIDEVINE".equalsIgnoreCase(type) && !TextUtils.isEmpty(currentChannel.getDrm_license_uri())) {
            mediaItemDrmConfiguration = new Q0.Z_2(Q0.h_2.d);
            mediaItemDrmConfiguration.b = currentChannel.getDrm_license_uri() == null ? null : Uri.parse(currentChannel.getDrm_license_uri());
            mediaItemDrmConfiguration = new Q0.a0_2(mediaItemDrmConfiguration).a();
        }

        R1.a_2.m(mediaItemDrmConfiguration.b == null || mediaItemDrmConfiguration.a != null);
        Q0.d0_2 localConfiguration = uri != null
                ? new Q0.d0_2(
                uri,
                null,
                mediaItemDrmConfiguration.a != null
                        ? new Q0.a0_2(mediaItemDrmConfiguration)
                        : null,
                null,
                subtitleConfigurations,
                null,
                drmConfiguration,
                null)
                : null;

        // The three longs equal Long.MIN_VALUE + 1 and the two floats equal -Float.MAX_VALUE.
        // Every item built here gets these same values.
        Q0.c0_2 LIVE_MEDIA_CONFIGURATION = new Q0.c0_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F,
                -3.4028235E38F);

        return new Q0.i0_2("", new Q0.Y_2(metadata), localConfiguration, LIVE_MEDIA_CONFIGURATION, Q0.k0_2.R, liveConfiguration);
    }

    /**
     * Parsea una lista simple de canales desde un JSON String.
     */

    public static ArrayList<ChannelItem> parseChannels(String jsonData) {
        // Null or empty input, a JSON null and any parse error all yield an empty list, so callers
        // never receive null.
        if (TextUtils.isEmpty(jsonData)) return new ArrayList<>();

        try {
            Gson gson = new Gson();
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<ChannelItem>>() {}.getType();
            ArrayList<ChannelItem> result = gson.fromJson(jsonData, type);
            return result != null ? result : new ArrayList<>();
        } catch (Exception e) {
            Log.e("UtilsJson", "parseChannels error", e);
            return new ArrayList<>();
        }
    }

    /**
     * Parsea la lista de categorías.
     */

    public static ArrayList<MovieCategoryItem> parseCategories(String jsonData) {
        // Same contract as parseChannels: the result is never null and is empty on any failure.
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
