// Stand-in for Firebase Cloud Messaging: topic subscription; only the members this app calls. There
// is no real service behind it, so subscribing does nothing.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void subscribeToTopic(String topic) {
    }
}
