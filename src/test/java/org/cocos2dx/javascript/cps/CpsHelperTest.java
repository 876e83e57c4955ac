/*
 * Checks CpsHelper's reports against StubServer, which records a report only when its sign
 * matches, so each test polls with await until the expected paths appear. The first test logs in
 * while no server is listening and expects the login URL to be kept in SPUtil under its own key.
 * Once a server is up, device() is expected to resend that report and clear the stored value.
 */
package org.cocos2dx.javascript.cps;

import static org.cocos2dx.javascript.AppActivityTest.await;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CpsHelperTest {
    private static final String LOGIN_URL = "https://cps.game.example/Device/login_log";

    @Test
    public void aFailedReportIsKeptAndResentOnInstall() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CpsHelper.getInstance().login(activity);
        await(() -> !TextUtils.isEmpty(SPUtil.get(activity, LOGIN_URL, "")));

        StubServer server = new StubServer("1.0", new byte[0]);
        try {
            CpsHelper.getInstance().device(activity);
            await(() -> server.received.containsKey("/Device/login_log") && SPUtil.get(activity, LOGIN_URL, "").isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void adEventsAreReportedSigned() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StubServer server = new StubServer("1.0", new byte[0]);
        try {
            CpsHelper.getInstance().adShow(activity, "home");
            CpsHelper.getInstance().adClick(activity, "home");
            CpsHelper.getInstance().adClickSuccess(activity, "home");
            // Only correctly signed reports are recorded, so finding all three paths also means
            // each sign matched.
            await(() -> server.received.keySet().containsAll(
                    Arrays.asList("/device/adclick", "/device/addownclick", "/device/adclicksuccess")));
        } finally {
            server.stop();
        }
    }
}
