// Stand-in for Firebase Cloud Messaging: topic subscription; only the members this app calls. The
// topics are only recorded in memory; there is no real service behind it.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
