// Stand-in for the Firebase servers, shared by the auth, database and remote-config stand-ins.
// All server-side state lives in one local JSON file named by the system property
// "firebase.standin.data":
//   {"accounts":[{"email":"a@b.c","password":"secret1","uid":"u1"}],
//    "database":{"usuarios":{"u1":{"activo":true,"fecha_vencimiento":"31/12/2099 23:59:59"}}},
//    "remoteConfig":{"json3_url":"http://127.0.0.1:8080/tv.json","claveapp":"..."}}
// The file is read on every server call, so it may be rewritten between calls.
package com.google.firebase;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public final class StandInServer {
    public static final String DATA_PROPERTY = "firebase.standin.data";

    private StandInServer() {
    }

    /** Reads the whole server state; fails when the property is unset or the file is missing or invalid. */
    public static synchronized JsonObject read() throws IOException {
        File file = dataFile();
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(in);
            if (!root.isJsonObject()) {
                throw new IOException("Server data is not a JSON object: " + file);
            }
            return root.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new IOException("Server data is not valid JSON: " + file, e);
        }
    }

    /** Replaces the whole server state. */
    public static synchronized void write(JsonObject data) throws IOException {
        File file = dataFile();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new GsonBuilder().setPrettyPrinting().create().toJson(data, out);
        }
    }

    private static File dataFile() throws IOException {
        String path = System.getProperty(DATA_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IOException("Server unavailable: system property " + DATA_PROPERTY + " is not set");
        }
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("Server unavailable: no data file at " + path);
        }
        return file;
    }
}
