// Stand-in for the Firebase class com.google.firebase.database.FirebaseDatabase: the entry point of
// the realtime database. The records come from the JSON file named by the system property
// "firebase.standin.data" (see com.google.firebase.StandInServer), key "database":
//   {"database":{"usuarios":{"u1":{"activo":true,"fecha_vencimiento":"31/12/2099 23:59:59"}}}, ...}
// The file is read on each read of a reference.
package com.google.firebase.database;

import java.util.Collections;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        // Needs no initialized FirebaseApp; Firebase throws IllegalStateException when the default
        // app is missing.
        return INSTANCE;
    }

    /** The reference to the root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.emptyList());
    }
}
