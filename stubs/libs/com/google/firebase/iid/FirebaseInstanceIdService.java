// Stand-in for Firebase Instance ID: the base service told when the device token changes; only the
// members this app calls. There is no real service behind it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseInstanceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called when a new token is available; subclasses read it from FirebaseInstanceId. */
    public void onTokenRefresh() {
    }
}
