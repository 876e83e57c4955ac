/*
 * Stores, reads and removes string values in the app-private SharedPreferences file named cps.
 * Writes go through apply, so they reach disk in the background but are visible to the next get at
 * once.
 */
package org.cocos2dx.javascript.cps;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in one SharedPreferences file.
 */
public class SPUtil {

    private static final String FILE_NAME = "cps";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
