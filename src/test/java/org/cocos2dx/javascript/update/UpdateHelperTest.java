/*
 * Tests the update check against StubServer, which answers the config request with AES-encrypted
 * JSON, and the MD5 helper used for files.
 */
package org.cocos2dx.javascript.update;

import static org.cocos2dx.javascript.AppActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateHelperTest {

    @Test
    public void theLatestVersionDownloadsNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Cocos2dxHelper.init(activity);
        // The latest version 1.0 equals the asked version 1.0, so compare gives 0, and the server
        // answers "sfgx":"no" with an empty download URL.
        StubServer server = new StubServer("1.0", new byte[]{1});
        try {
            UpdateHelper.getInstance().checkUpdate("1.0", "default", activity, activity.getPackageName());
            // Waits for UpdateHelper to log a message containing sfgx, which marks the answer as
            // handled; the sleep then gives any download time to start before the test checks that
            // none did.
            await(() -> ShadowLog.getLogsForTag("UpdateHelper").stream().anyMatch(log -> log.msg.contains("sfgx")));
            Thread.sleep(500);
            assertTrue(server.received.containsKey("/Gameapi/getApkConfig"));
            assertFalse(server.received.containsKey("/download/game.apk"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void fileDigestKeepsLeadingZeros() throws Exception {
        File file = File.createTempFile("apk", ".apk");
        Files.write(file.toPath(), "apk12".getBytes(StandardCharsets.UTF_8));

        // The expected digest starts with a 0, so this catches hex output that drops leading zeros
        // and comes out shorter than 32 characters.
        assertEquals("0b901183a4eda1f5a91ac32078d6af4e", Md5.file(Md5.TYPE.MD5, file));
    }
}
