// Stand-in for the Firebase class com.google.firebase.database.DataSnapshot: the value read at a
// database path (a JSON subtree), or no value.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.List;

public final class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value == null || value.isJsonNull() ? null : value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(at(value, DatabaseReference.segments(path)));
    }

    /** The value as the given type, or null when there is none; a value of another JSON kind fails. */
    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        boolean fits = true;
        if (type == String.class || type == Boolean.class || Number.class.isAssignableFrom(type)) {
            JsonPrimitive primitive = value.isJsonPrimitive() ? value.getAsJsonPrimitive() : null;
            fits = primitive != null && (type == String.class ? primitive.isString()
                    : type == Boolean.class ? primitive.isBoolean() : primitive.isNumber());
        }
        if (!fits) {
            // Throws IllegalStateException here, where Firebase throws its DatabaseException.
            throw new IllegalStateException("Failed to convert value " + value + " to " + type.getName());
        }
        // Gson maps other types by field name, ignoring Firebase's getter, setter and
        // @PropertyName rules.
        return GSON.fromJson(value, type);
    }

    static JsonElement at(JsonElement node, List<String> path) {
        for (String key : path) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node;
    }
}
