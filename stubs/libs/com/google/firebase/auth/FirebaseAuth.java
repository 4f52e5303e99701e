// Stand-in for Firebase Authentication: the shared auth object; only the members this app calls.
// There is no real service behind it.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }
}
