/*
 * Search screen that lists results in a three-column grid and loads Firebase Remote Config, plus
 * static helpers that download text over HTTP and unwrap Base64 or AES layers around http(s)
 * links. onCreate wires the search field's text watcher and key listener, binds resultList to the
 * adapter, sets a one-hour minimum fetch interval and defaults for the movie and series JSON URLs
 * and the key, then hands the fetch result to ConfigFetchListener. decryptWithKey reads the public
 * decryptionKey field on every attempt, so that field must hold the key before the method is
 * called.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.playback.ItemSelectListener;
import config.ConfigFetchListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SearchActivityVertical extends AppCompatActivity {
    /**
     * Read again on each decryptWithKey attempt; this class assigns it only here, so callers set
     * it before decrypting.
     */
    public String decryptionKey = "";
    public final ArrayList movieList = new ArrayList<>();
    public EditText searchField;
    public RecyclerView resultsRecycler;
    public MixedAdapter resultsAdapter;
    /**
     * The adapter is built over this same final list in onCreate, so the grid shows whatever is
     * placed in it.
     */
    public final ArrayList resultList = new ArrayList<>();
    /**
     * Registered as the Remote Config defaults for the movie and series JSON URLs, used until a
     * fetch succeeds.
     */
    public String defaultMoviesUrl = "https://raw.githubs4.json";
    public String defaultSeriesUrl = "https://raw.githuain/series4.json";

    /**
     * Reads the whole body line by line and appends a newline after each line, so a non-empty
     * result always ends with one. Any IOException, including an HTTP error status that makes
     * getInputStream throw, gives null. The stream is decoded with the platform default charset.
     * This is blocking network I/O, which Android rejects on the main thread.
     */
    public static String downloadText(String urlString) {
        HttpURLConnection connection = null;
        BufferedReader reader = null;

        try {
            connection = (HttpURLConnection) new URL(urlString).openConnection();
            connection.connect();

            InputStream inputStream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));

            StringBuilder buffer = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                buffer.append(line).append('\n');
            }

            return buffer.toString();
        } catch (IOException e) {
            Log.e("SearchActivityVertical", "loadJson: " + e.getMessage());
            return null;
        } finally {
            // Closing happens in finally so the connection is released on success and on failure.
            // A close error is ignored because the result or null is already decided.
            if (connection != null) connection.disconnect();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {}
            }
        }
    }

    // Peels up to three layers of Base64 / AES until a plain http(s) URL appears.
    public static String decryptLink(String encryptedLink, String encryptionKey) {
        // Null or empty links return unchanged before any key work.
        if (encryptedLink == null || encryptedLink.isEmpty()) return encryptedLink;

        // The key may be given as Base64 (16 bytes), as 32 hex digits or as plain text padded to 16 bytes.
        byte[] keyBytes = null;
        if (encryptionKey != null && !encryptionKey.trim().isEmpty()) {
            // All whitespace is removed, so a Base64 key split across lines still parses.
            String keyStr = encryptionKey.trim().replaceAll("\\s+", "");
            // A Base64 string that decodes to any length other than 16 falls through to the next
            // forms; a 24-character Base64 key that decodes to 16 bytes is used as is.
            try { byte[] k = Base64.decode(keyStr, Base64.DEFAULT); if (k.length == 16) keyBytes = k; } catch (IllegalArgumentException ignore) {}
            // Reached only when Base64 did not give 16 bytes: 32 hex digits are also valid Base64,
            // but they decode to 24 bytes, so they land here.
            if (keyBytes == null && keyStr.matches("^[0-9A-Fa-f]{32}$")) {
                keyBytes = new byte[16];
                for (int i = 0; i < 16; i++) {
                    int hi = Character.digit(keyStr.charAt(2 * i), 16);
                    int lo = Character.digit(keyStr.charAt(2 * i + 1), 16);
                    // Each pair of digits makes one byte, e.g. "a1" gives hi 10, lo 1, (10 << 4) |
                    // 1 = 161, stored as the signed byte -95.
                    keyBytes[i] = (byte) ((hi << 4) | lo);
                }
            }
            if (keyBytes == null) {
                byte[] raw = keyStr.getBytes(StandardCharsets.UTF_8);
                byte[] padded = new byte[16];
                // Text longer than 16 bytes is cut to its first 16, and shorter text is
                // zero-padded, so "abc" becomes 3 bytes followed by 13 zeros.
                System.arraycopy(raw, 0, padded, 0, Math.min(raw.length, 16));
                keyBytes = padded;
            }
        }
        // Reached when the key is null or blank, so nothing is decrypted and the input comes back
        // unchanged.
        if (keyBytes == null) return encryptedLink;

        String current = encryptedLink.trim();
        // A plain link stands as it is: Android's Base64 skips characters outside its alphabet, so
        // decoding a URL does not fail.
        if (current.startsWith("http://") || current.startsWith("https://")) return current;
        // Each round decodes Base64 and, when the length fits, decrypts with AES. The output of
        // one round is the input of the next. A URL that was Base64-encoded, AES-encrypted, then
        // Base64-encoded again comes out in round two.
        for (int step = 0; step < 3; step++) {
            byte[] cipherData;
            try {
                cipherData = Base64.decode(current, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                // Text that Base64 rejects ends the loop and is returned as it stands.
                return current;
            }

            String maybeUrl = new String(cipherData, StandardCharsets.UTF_8).trim();
            if (maybeUrl.startsWith("http://") || maybeUrl.startsWith("https://")) return maybeUrl;

            // AES works on 16-byte blocks, so only block-aligned data can be ciphertext: 48
            // decoded bytes are tried, 50 are not.
            if (cipherData.length % 16 == 0) {
                try {
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
                    String decrypted = new String(cipher.doFinal(cipherData), StandardCharsets.UTF_8).trim();
                    if (decrypted.startsWith("http://") || decrypted.startsWith("https://")) return decrypted;
                    current = decrypted;
                } catch (Exception e) {
                    Log.w("SearchActivityVertical", "AES capa " + step + ": " + e.getMessage());
                    // On a key or padding failure, this round's Base64-decoded text carries on to
                    // the next round, so one bad layer does not stop the unwrapping.
                    current = maybeUrl;
                }
            } else {
                current = maybeUrl;
            }
        }

        // After three rounds without a URL, the last intermediate string is returned, and it may
        // not be a link.
        return current;
    }

    // Decrypts with the remote key, trying up to five times before returning the input unchanged.
    public final String decryptWithKey(String encryptedText) {
        // The key bytes are rebuilt inside every attempt from the current decryptionKey.
        for (int i = 1; i <= 5; i++) {
            try {
                String keyString = decryptionKey.trim();
                byte[] keyBytes;
                try {
                    // Unlike decryptLink, only Base64 that decodes to exactly 16 bytes or UTF-8
                    // text cut or zero-padded to 16 bytes is accepted; there is no hex form and
                    // whitespace inside the key is not removed.
                    byte[] k = Base64.decode(keyString, Base64.DEFAULT);
                    keyBytes = (k.length == 16) ? k : null;
                } catch (IllegalArgumentException e) {
                    keyBytes = null;
                }
                if (keyBytes == null) {
                    byte[] raw = keyString.getBytes(StandardCharsets.UTF_8);
                    byte[] padded = new byte[16];
                    System.arraycopy(raw, 0, padded, 0, Math.min(raw.length, 16));
                    keyBytes = padded;
                }

                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec);

                // Bad Base64 input and bad padding both land in the catch below and count as a
                // failed attempt.
                byte[] decryptedBytes = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
                return new String(decryptedBytes, StandardCharsets.UTF_8);
            } catch (Exception e) {
                Log.w("SearchActivityVertical", "Intento " + i + " de desencriptar falló: " + e.getMessage());
            }
        }
        Log.e("SearchActivityVertical", "No se pudo desencriptar URL tras 5 intentos. Devolviendo original.");
        // On total failure the input comes back, so callers cannot tell success from failure by a
        // null check.
        return encryptedText;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscador_dos);
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        searchField = findViewById(R.id.input_busqueda);
        resultsRecycler = findViewById(R.id.lista_resultados);

        searchField.addTextChangedListener(new SearchTextWatcher(this));
        searchField.setOnKeyListener(new KeyEventListener(this,5));

        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        resultsRecycler.setLayoutManager(layoutManager);
        resultsAdapter = new MixedAdapter(resultList, new ItemSelectListener(this, 22), 2);
        resultsRecycler.setAdapter(resultsAdapter);

        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(settings);

        // These defaults apply until a fetch succeeds, so the two URLs fall back to the fields
        // above.
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("json_pelis_url", defaultMoviesUrl);
        defaults.put("json_series_url", defaultSeriesUrl);
        defaults.put("claveapp", "");
        remoteConfig.setDefaultsAsync(defaults);

        // fetchAndActivate runs asynchronously. Passing this activity ties the listener to its
        // lifecycle, and the listener gets the config instance to read values once the task
        // completes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new ConfigFetchListener(this, remoteConfig, 9));
    }
}
