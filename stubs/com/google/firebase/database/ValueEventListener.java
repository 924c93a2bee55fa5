// Stand-in for the Firebase interface com.google.firebase.database.ValueEventListener: receives the
// result of a database read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
