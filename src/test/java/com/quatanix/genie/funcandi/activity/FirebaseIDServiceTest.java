/*
 * Checks what a token refresh on the service sends to the test backend, which collects each
 * registration in Data.fcmRegistrations. With a login, one registration carries the stored email.
 * With the backend stopped, the failed attempt is retried only once the main looper advances five
 * seconds.
 */
package com.quatanix.genie.funcandi.activity;

import android.os.Looper;

import com.quatanix.genie.funcandi.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Collections;

import backend.Backend;
import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirebaseIDServiceTest extends AppTestBase {

    @Test
    public void tokenRefreshRegistersStoredEmail() {
        logIn();
        Robolectric.buildService(FirebaseIDService.class).create().get().onTokenRefresh();
        waitFor(() -> !Data.fcmRegistrations.isEmpty());
        assertEquals(Collections.singletonList("parent@example.com"), Data.fcmRegistrations);
    }

    @Test
    public void lostNetworkIsRetriedFiveSecondsLater() {
        // Stopping the backend makes the first attempt fail, and the finally block restarts it
        // even if building the service throws, so later tests find it running.
        Backend.stop();
        try {
            Robolectric.buildService(FirebaseIDService.class).create().get().onTokenRefresh();
            letCallsFinish();
        } finally {
            Backend.start();
        }
        shadowOf(Looper.getMainLooper()).idle();
        letCallsFinish();
        // Running queued work without moving the clock must deliver nothing yet. This shows the
        // retry is delayed rather than sent at once.
        assertTrue(Data.fcmRegistrations.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> !Data.fcmRegistrations.isEmpty());
        // This test never logs in, so the one registration that arrives differs from the stored
        // email seen in the first test.
        assertEquals(Collections.singletonList(""), Data.fcmRegistrations);
    }
}
