// Stand-in for the Firebase class com.google.firebase.auth.FirebaseUser: a signed-in account.
package com.google.firebase.auth;

/**
 * Concrete here, with only a uid and an email, where Firebase's FirebaseUser is abstract.
 */
public final class FirebaseUser {
    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
