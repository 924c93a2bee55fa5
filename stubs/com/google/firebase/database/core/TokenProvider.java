// Stand-in for the Firebase Realtime Database token provider interface (Firebase is not on the
// class path), named by TaskRunnable.
package com.google.firebase.database.core;

public interface TokenProvider {

    /** Told the new token whenever it changes. */
    interface TokenChangeListener {
        void onTokenChange(String token);
    }
}
