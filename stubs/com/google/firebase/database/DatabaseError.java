// Stand-in for the Firebase class com.google.firebase.database.DatabaseError: why a database read
// could not be served.
package com.google.firebase.database;

public final class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
