// Stand-in for the Firebase class com.google.firebase.remoteconfig.FirebaseRemoteConfig: remote
// string values with local defaults. The server's values come from the JSON file named by the
// system property "firebase.standin.data" (see com.google.firebase.StandInServer), key
// "remoteConfig":
//   {"remoteConfig":{"json3_url":"http://127.0.0.1:8080/tv.json","claveapp":"..."}, ...}
// The file is read on every fetch (there is no fetch cache, whatever the settings' interval).
// Defaults and activated values are kept in this singleton, in memory.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.firebase.StandInServer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private volatile Map<String, String> defaults = new HashMap<>();
    private volatile ConfigContainer activated;

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        // Needs no initialized FirebaseApp; Firebase throws IllegalStateException when the default
        // app is missing.
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults; each value is kept as its string form. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        Map<String, String> strings = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            strings.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        defaults = strings;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with those of an XML resource: <defaultsMap><entry><key/><value/></entry>... */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> strings = new HashMap<>();
        try (XmlResourceParser xml = applicationContext().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = xml.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = xml.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        if (key != null && value != null) {
                            strings.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        defaults = strings;
        return Tasks.forResult(null);
    }

    /** Fetches the server's values and activates them; the result says whether they were new. */
    public Task<Boolean> fetchAndActivate() {
        // Reads the file on the calling thread and returns an already-complete task, whereas
        // Firebase returns a pending task and fetches in the background.
        Task<ConfigContainer> fetched = fetch();
        if (!fetched.isSuccessful()) {
            return Tasks.forException(fetched.getException());
        }
        return activateIfChanged(this, fetched, Tasks.forResult(activated), fetched);
    }

    /** The activated value, else the default, else "". */
    public String getString(String key) {
        ConfigContainer active = activated;
        if (active != null && active.getConfigs().containsKey(key)) {
            return active.getConfigs().get(key);
        }
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    /**
     * Activates the fetched container unless the fetch failed or it equals the active one; the
     * resulting task says whether it was activated. The last task only signals that the others are
     * complete.
     */
    public static Task<Boolean> activateIfChanged(FirebaseRemoteConfig config, Task<?> fetchedTask,
            Task<?> activeTask, Task<?> allComplete) {
        if (!fetchedTask.isSuccessful() || !(fetchedTask.getResult() instanceof ConfigContainer)) {
            return Tasks.forResult(false);
        }
        ConfigContainer fetched = (ConfigContainer) fetchedTask.getResult();
        if (activeTask.isSuccessful() && fetched.equals(activeTask.getResult())) {
            return Tasks.forResult(false);
        }
        config.activated = fetched;
        return Tasks.forResult(true);
    }

    private static Task<ConfigContainer> fetch() {
        try {
            JsonElement values = StandInServer.read().get("remoteConfig");
            Map<String, String> strings = new HashMap<>();
            if (values != null && values.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) values).entrySet()) {
                    JsonElement value = entry.getValue();
                    if (!value.isJsonNull()) {
                        strings.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
            }
            return Tasks.forResult(new ConfigContainer(strings));
        } catch (IOException e) {
            return Tasks.forException(new FirebaseException("Fetch failed: " + e.getMessage(), e));
        }
    }

    // Without an explicit init, the application context is taken from the running app.
    private static Context applicationContext() throws ReflectiveOperationException {
        Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        if (application == null) {
            throw new IllegalStateException("No application is running");
        }
        return (Context) application;
    }
}
