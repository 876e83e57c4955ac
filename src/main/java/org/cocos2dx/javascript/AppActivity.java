/*
 * Sets up the game's activity. On create it initialises the ad layer with a CSJ app id and the
 * app's name, registers a receiver for connectivity broadcasts, runs the CPS device and login
 * reports, and checks for an update using the installed version name and the channel. On destroy
 * it undoes the ad and receiver steps, so the two lifecycle methods must stay paired.
 */
package org.cocos2dx.javascript;

import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import com.a7477.gamewyszdzc.R;
import com.lanrenia.smsdk.api.AdSenceAPI;
import com.lanrenia.smsdk.api.bean.InitParams;

import org.cocos2dx.javascript.cps.CpsHelper;
import org.cocos2dx.javascript.cps.utils.ChannelUtil;
import org.cocos2dx.javascript.update.UpdateHelper;
import org.cocos2dx.javascript.util.NetWorkChangReceiver;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: sets up the ads, listens for network changes, reports the install and the
 * login, and checks for an update.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity";

    /**
     * Kept in a field so that onDestroy unregisters the same instance that onCreate registered.
     */
    private NetWorkChangReceiver netWorkChangReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitParams params = new InitParams();
        params.csjAppId = "YOUR_CSJ_APP_ID";
        params.csjAppName = getString(R.string.app_name);
        AdSenceAPI.getInstance().init(getApplication(), params);
        AdSenceAPI.getInstance().onActivityCreate(this);

        netWorkChangReceiver = new NetWorkChangReceiver();
        registerReceiver(netWorkChangReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        CpsHelper cps = CpsHelper.getInstance();
        cps.device(this);
        cps.login(this);
        // A missing package info skips only the update check; the CPS device and login calls above
        // have already run by then.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            UpdateHelper.getInstance().checkUpdate(versionName, ChannelUtil.getChannel(this, cps.DEFAULE_CHANNEL), this, getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "onCreate: ", e);
        }
    }

    @Override
    protected void onDestroy() {
        AdSenceAPI.getInstance().onActivityDestroy(this);
        // This matches the registration in onCreate; a receiver still registered when the activity
        // is destroyed is leaked by Android.
        unregisterReceiver(netWorkChangReceiver);
        super.onDestroy();
    }
}
