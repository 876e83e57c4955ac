/*
 * Gathers build facts and device identifiers as strings for reports. Most come straight from
 * Android APIs. The per-install UUID is stored through SPUtil so it stays the same across
 * launches, and get7477SmallGameDeciceId hashes ANDROID_ID together with it.
 */
package org.cocos2dx.javascript.cps.utils;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

import org.cocos2dx.javascript.cps.PermissionUtil;
import org.cocos2dx.javascript.cps.SPUtil;
import org.cocos2dx.javascript.update.Md5;

/**
 * Device values for the CPS reports, each a String.
 */
public class DeviceUtil {

    private static final String KEY_UUID = "device_uuid";

    public static String getAndroidOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBuildModel() {
        return Build.MODEL;
    }

    public static String getAndroidUniqueID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A random UUID made on first use and kept from then on.
     */
    public static String getUUID(Context context) {
        // The empty default means that both a missing key and a stored empty string lead to a
        // fresh UUID, which is then saved.
        String uuid = SPUtil.get(context, KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtil.save(context, KEY_UUID, uuid);
        }
        return uuid;
    }

    public static String getMacAddress(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        // A null result, whether there is no connection info or no address, becomes an empty
        // string, so callers get a String rather than null.
        return mac == null ? "" : mac;
    }

    /**
     * The IMEI, or "" without the READ_PHONE_STATE permission.
     */
    public static String get7477DeviceId(Context context) {
        // getDeviceId requires this permission, so it is called only after the check passes.
        if (!PermissionUtil.checkForPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getDeviceId();
    }

    public static String get7477SmallGameDeciceId(Context context) {
        // The hash stays the same for as long as both ANDROID_ID and the stored UUID do.
        return Md5.encode(getAndroidUniqueID(context) + getUUID(context));
    }
}
