/*
 * Launches AppActivity under Robolectric against a local StubServer and checks the effects it has
 * over the network. One test waits for the install and login requests to arrive, then for an
 * install intent, and checks that smallgame.apk in the cache holds the served bytes. The other
 * test sends connectivity broadcasts and counts the JavaScript calls that the bridge logs.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/**
 * Starts the app as Android would, against the stub server (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * These bytes are handed to the stub server, and the first test compares the downloaded file
     * with them.
     */
    static final byte[] APK = "apk bytes".getBytes();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // A server is started before each test and stopped after it, so no test shares one.
        server = new StubServer("1.1", APK);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Polls until done or ten seconds have passed. */
    public static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 200 times, 50 ms apart. The final assertTrue calls done once more, so a
        // condition met during the last sleep still passes.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    @Test
    public void startReportsAndDownloadsTheNewerApk() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        await(() -> server.received.containsKey("/Device/install") && server.received.containsKey("/Device/login_log"));
        File apk = new File(activity.getCacheDir(), "smallgame.apk");
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void reconnectAfterDisconnectReauthorisesTheGameOnce() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The states go disconnected, then connected twice. The first CONNECTED is the reconnect,
        // and the second must not cause another call, so exactly one author() evaluation is
        // expected.
        NetworkInfo.State[] states = {NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED, NetworkInfo.State.CONNECTED};
        for (NetworkInfo.State state : states) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                    .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
            // Idling the main looper delivers each broadcast before the next one is sent, which
            // keeps the states in order.
            shadowOf(Looper.getMainLooper()).idle();
        }

        long evaluated = ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .filter(log -> log.msg.contains("getComponent('authorization').author()")).count();
        assertEquals(1, evaluated);
    }
}
