/*
 * Covers ClipboardUtil's round trip through the clipboard and PermissionUtil's check-then-request
 * behaviour, using Robolectric shadows to read the last permission request and to grant the
 * permission.
 */
package org.cocos2dx.javascript.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.cocos2dx.javascript.cps.PermissionUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipboardAndPermissionTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void clipboardGivesBackWhatWasPut() {
        // An empty clipboard is expected to read back as an empty string, not null.
        assertEquals("", ClipboardUtil.get(activity));

        ClipboardUtil.put(activity, " invite-code ");

        // The spaces around the text are gone on reading back, so put or get trims it.
        assertEquals("invite-code", ClipboardUtil.get(activity));
    }

    @Test
    public void permissionIsAskedForUntilGranted() {
        String permission = Manifest.permission.READ_PHONE_STATE;
        assertFalse(PermissionUtil.checkForPermission(activity, permission));

        // Without the permission, getPermission returns false and is expected to raise a request,
        // which the shadow records.
        assertFalse(PermissionUtil.getPermission(activity, permission));
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(permission);
        assertTrue(PermissionUtil.checkForPermission(activity, permission));
        assertTrue(PermissionUtil.getPermission(activity, permission));
    }
}
