// Stand-in for the Firebase-internal class com.google.firebase.remoteconfig.internal.ConfigContainer:
// one set of remote-config values (fetched or activated).
package com.google.firebase.remoteconfig.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigContainer {
    private final Map<String, String> configs;

    public ConfigContainer(Map<String, String> configs) {
        this.configs = Collections.unmodifiableMap(new HashMap<>(configs));
    }

    /**
     * Firebase's getConfigs returns a JSONObject; this stub returns a string map.
     */
    public Map<String, String> getConfigs() {
        return configs;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConfigContainer && configs.equals(((ConfigContainer) other).configs);
    }

    @Override
    public int hashCode() {
        return configs.hashCode();
    }
}
