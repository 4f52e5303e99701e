package com.quatanix.genie.funcandi.activity;

import com.quatanix.genie.funcandi.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import backend.Data;

import static org.junit.Assert.assertEquals;

public class FirebaseIDServiceTest extends AppTestBase {

    @Test
    public void tokenRefreshRegistersStoredEmail() {
        logIn();
        Robolectric.buildService(FirebaseIDService.class).create().get().onTokenRefresh();
        waitFor(() -> !Data.fcmRegistrations.isEmpty());
        assertEquals(Collections.singletonList("parent@example.com"), Data.fcmRegistrations);
    }
}
