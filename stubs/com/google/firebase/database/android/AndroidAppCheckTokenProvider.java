// Stand-in for the Firebase Realtime Database App Check token provider (Firebase is not on the class
// path), named by TaskRunnable.
package com.google.firebase.database.android;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.core.TokenProvider;

public final class AndroidAppCheckTokenProvider {

    private AndroidAppCheckTokenProvider() {
    }

    /** Passes a changed App Check token on to the listener. */
    public static void notifyTokenChange(TokenProvider.TokenChangeListener listener,
            AppCheckTokenResult result) {
        listener.onTokenChange(result.getToken());
    }
}
