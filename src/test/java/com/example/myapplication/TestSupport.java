/*
 * Test fixtures for Robolectric tests: a loopback HTTP server with canned replies, a JSON data
 * file named by a system property, AES text encryption and helpers that drive the main looper.
 * startServer creates one HttpServer whose single handler answers each request from the replies
 * map by path; serve fills that map and url builds addresses on the server's port. The static
 * initializer sends every https URL in the JVM to the base URL held in the movies.test.server
 * property, which tests set, for example to url(""). Call startServer before serve, because it
 * clears the replies, and before url, which reads the server's port.
 */
package com.example.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Shared test fixtures: a local HTTP server on 127.0.0.1, the Firebase stand-in data file, and
 * the AES/Base64 encryption the catalogues use. https requests (the constant URLs the code names)
 * never leave this machine.
 */
public final class TestSupport {
    public static final String EMAIL = "usuario@example.com";
    public static final String PASSWORD = "secreto1";
    /**
     * The single account that activeUserData writes uses these values; UID is also the key of its
     * user record.
     */
    public static final String UID = "uid-activo";
    /**
     * KEY is 16 ASCII bytes, so encrypt uses it whole as the AES key with no zero padding.
     */
    public static final String KEY = "clave-de-prueba1";

    /** One canned HTTP reply. */
    public static final class Reply {
        final int status;
        /**
         * An empty body is sent with length -1, which tells HttpServer that no body follows.
         */
        final byte[] body;
        final Map<String, String> headers;

        Reply(int status, byte[] body, Map<String, String> headers) {
            this.status = status;
            this.body = body;
            this.headers = headers;
        }
    }

    /** Routes https requests to the server named by movies.test.server, by path; none without it. */
    static final class LocalHttps extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            // The property is read on every request, so a test can point it at another server
            // without a new handler.
            String base = System.getProperty("movies.test.server");
            // With the property unset, every https request fails here, so no test reaches the
            // network.
            if (base == null) throw new IOException("sin red en las pruebas");
            return new URL(base + u.getFile()).openConnection();
        }
    }

    static {
        try {
            // The factory can be set only once per JVM and throws an Error after that; returning
            // null keeps the default handlers for other protocols.
            URL.setURLStreamHandlerFactory(p -> "https".equals(p) ? new LocalHttps() : null);
        } catch (Error alreadySet) {
            // Already set in this JVM (an earlier sandbox); it reads the server per request.
        }
    }

    private static HttpServer server;
    /**
     * A concurrent map, because the server's dispatcher thread reads it while the test thread
     * writes.
     */
    private static final Map<String, Reply> replies = new ConcurrentHashMap<>();

    private TestSupport() {
    }

    /** Starts the server once; replies are cleared for each test. */
    public static synchronized void startServer() throws IOException {
        // Clearing happens before the early return, so a reused server starts each test with no
        // replies.
        replies.clear();
        if (server != null) return;
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the path is matched; the query and the HTTP method are ignored.
            Reply reply = replies.get(exchange.getRequestURI().getPath());
            if (reply == null) reply = new Reply(404, "not found".getBytes(StandardCharsets.UTF_8), Map.of());
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                exchange.getResponseHeaders().add(h.getKey(), h.getValue());
            }
            // Length 0 would mean a chunked body to HttpServer, so an empty body is sent as -1
            // instead.
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        });
        server.start();
    }

    public static String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public static void serve(String path, String body) {
        serve(path, 200, body.getBytes(StandardCharsets.UTF_8), Map.of());
    }

    public static void serve(String path, int status, byte[] body, Map<String, String> headers) {
        // A later serve for the same path replaces the earlier reply.
        replies.put(path, new Reply(status, body, headers));
    }

    /** The stand-in account and an active, unexpired user record, with the given remote values. */
    public static JsonObject activeUserData(JsonObject remoteConfig) {
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        account.addProperty("password", PASSWORD);
        account.addProperty("uid", UID);
        JsonArray accounts = new JsonArray();
        accounts.add(account);
        JsonObject record = new JsonObject();
        record.addProperty("activo", true);
        record.addProperty("fecha_vencimiento", "31/12/2099 23:59:59");
        JsonObject users = new JsonObject();
        users.add(UID, record);
        JsonObject database = new JsonObject();
        database.add("usuarios", users);
        JsonObject data = new JsonObject();
        data.add("accounts", accounts);
        data.add("database", database);
        // Gson stores a null remoteConfig as JsonNull.
        data.add("remoteConfig", remoteConfig);
        return data;
    }

    /** Writes the stand-in server state and points the stand-ins at it. */
    public static void writeStandInData(JsonObject data) throws IOException {
        // Each call writes a new temp file, and the property then names the latest one; files are
        // deleted when the JVM exits.
        File file = File.createTempFile("firebase-standin", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.standin.data", file.getAbsolutePath());
    }

    /** AES/ECB/PKCS5Padding with a text key zero-padded to 16 bytes, then Base64. */
    public static String encrypt(String plain, String key) throws Exception {
        byte[] keyBytes = new byte[16];
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        // Key bytes beyond 16 are cut off, and a shorter key leaves zeros: a 10-byte key gets 6
        // zero bytes at the end.
        System.arraycopy(raw, 0, keyBytes, 0, Math.min(raw.length, 16));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        // ECB uses no IV, so the same text and key always give the same output; NO_WRAP keeps the
        // Base64 on one line.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Runs the main looper until the condition holds, letting background threads finish. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Tasks that background threads posted to the main looper run before each check, so
            // their callbacks can make the condition true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The deadline of 10 s is checked only after the condition, so a condition met on the
            // last pass still succeeds.
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper once. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
