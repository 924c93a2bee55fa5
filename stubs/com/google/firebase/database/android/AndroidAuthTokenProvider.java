// Stand-in for the Firebase Realtime Database auth token provider (Firebase is not on the class
// path), named by TaskRunnable.
package com.google.firebase.database.android;

import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;

public final class AndroidAuthTokenProvider {

    private AndroidAuthTokenProvider() {
    }

    /** Passes a changed auth token on to the listener. */
    public static void notifyTokenChange(TokenProvider.TokenChangeListener listener,
            InternalTokenResult result) {
        listener.onTokenChange(result.getToken());
    }
}
