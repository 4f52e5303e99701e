// Stand-in for Firebase Instance ID: hands out this device's messaging token; only the members this
// app calls. The token is a random UUID made once per process; there is no real service behind it.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
