// Stand-in for the Firebase class com.google.firebase.database.DatabaseReference: a path in the
// database, read from the server data file (see FirebaseDatabase).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.StandInServer;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DatabaseReference {
    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    /** A reference below this one; the path may hold several keys separated by '/'. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(segments(pathString));
        return new DatabaseReference(childPath);
    }

    /** Reads the value at this path now and delivers it once, on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Runnable delivery;
        try {
            DataSnapshot snapshot = new DataSnapshot(
                    DataSnapshot.at(StandInServer.read().get("database"), path));
            delivery = () -> listener.onDataChange(snapshot);
        } catch (IOException e) {
            DatabaseError error = new DatabaseError(e.getMessage());
            delivery = () -> listener.onCancelled(error);
        }
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    static List<String> segments(String pathString) {
        List<String> keys = new ArrayList<>();
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }
}
