package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's helper. There is no GL thread here, so GL work runs on the
 * activity's UI thread.
 */
public class Cocos2dxHelper {
    private static Activity sActivity;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static String getPackageName() {
        return sActivity.getPackageName();
    }

    public static void runOnGLThread(Runnable runnable) {
        sActivity.runOnUiThread(runnable);
    }
}
