// Stand-in for the Firebase internal auth token result (Firebase is not on the class path), named
// by TaskRunnable.
package com.google.firebase.internal;

public final class InternalTokenResult {

    private final String token;

    public InternalTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
