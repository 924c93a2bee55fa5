// Stand-in for the Firebase class com.google.firebase.auth.AuthResult: the result of a sign-in or
// sign-up.
package com.google.firebase.auth;

/**
 * A final class here, where Firebase's AuthResult is an interface that also offers
 * getAdditionalUserInfo and getCredential.
 */
public final class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
