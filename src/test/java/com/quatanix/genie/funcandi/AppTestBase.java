package com.quatanix.genie.funcandi;

import android.os.Looper;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        // The server setting is read once, when models.Constants loads.
        System.setProperty("constants.ip", Backend.start());
    }

    @Before
    public void resetBackend() {
        Backend.reset();
        // A device always has one; Fresco's SoLoader needs it.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                System.getProperty("java.io.tmpdir");
        // Every screen is reached after the launcher, which starts the bag count at "0".
        new PrefManager(RuntimeEnvironment.getApplication()).saveString("0", "0");
        // The host plays no sound: every media file is a short silent one.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(100, 0);
            }
        });
    }

    /** A late answer must not reach the next test. */
    @After
    public void letCallsFinish() {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    /** Logs the seeded parent in as LoginPresenter does: session cookie and stored login. */
    public static void logIn() {
        try {
            APIEndPoint api = ApiClient.getClient().create(APIEndPoint.class);
            LoginResponse login = api.getLoginResponse("parent@example.com", "secret1").execute().body();
            login.setLoginWay("API");
            PrefManager prefManager = new PrefManager(RuntimeEnvironment.getApplication());
            prefManager.setIsNotLogin(false);
            prefManager.putLoginResponse(login);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, while the backend answers. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting for the backend");
    }
}
