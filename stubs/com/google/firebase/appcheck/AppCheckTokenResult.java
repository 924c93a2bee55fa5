// Stand-in for the Firebase App Check token result (Firebase is not on the class path), named by
// TaskRunnable.
package com.google.firebase.appcheck;

public final class AppCheckTokenResult {

    private final String token;

    public AppCheckTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
