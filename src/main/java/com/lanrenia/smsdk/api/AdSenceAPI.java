/*
 * Exposes a lazily created singleton that forwards app initialization, activity lifecycle events
 * and banner, interstitial and reward ad requests to one held u7a97u524d delegate. Each show
 * method first overwrites the caller's firstAdSource with the value of u6211u5728_2.我在() from the
 * u7a97u524d package, then hands activity, params and callback to a different delegate method.
 */
package com.lanrenia.smsdk.api;

import android.app.Activity;
import android.app.Application;

import com.lanrenia.smsdk.api.bean.AdParams;
import com.lanrenia.smsdk.api.bean.InitParams;
import com.lanrenia.smsdk.api.callback.AdSenceCallback;

import u6211u5728.u6211u5728.u6211u5728.u6211u5728.u6211u5728_2;
import u6211u5728.u6211u5728.u6211u5728.u6211u5728.u7a97u524d;

public class AdSenceAPI {

    /**
     * Volatile ensures that other threads, once the double-checked locking below publishes the
     * instance, see it fully built with its delegate.
     */
    private volatile static AdSenceAPI INSTANCE;//单例

    /**
     * Assigned only in getInstance and never reassigned; every public method forwards through it.
     */
    private u7a97u524d sence;

    public static AdSenceAPI getInstance() {
        // The unlocked check skips synchronization after creation; the second check inside the
        // lock stops two racing threads from each building an instance.
        if (INSTANCE == null) {
            synchronized (AdSenceAPI.class) {
                if (INSTANCE == null) {
                    AdSenceAPI api = new AdSenceAPI();
                    // sence is set before the instance is published, so no caller sees it null.
                    api.sence = new u6211u5728_2();
                    INSTANCE = api;
                }
            }
        }
        return INSTANCE;
    }

    public void init(Application application, InitParams params) {
        sence.我在(application, params);
    }

    public void onActivityCreate(Activity activity) {
        sence.我在(activity);
    }

    public void onActivityDestroy(Activity activity) {
        sence.窗前(activity);
    }


    /**
     * banner
     */
    public void showBanner(Activity activity, AdParams params, AdSenceCallback callback) {
        // Any source the caller set is discarded here; a null params throws NullPointerException
        // before the delegate is reached.
        params.firstAdSource = u6211u5728.u6211u5728.u6211u5728.u7a97u524d.u6211u5728_2.我在();
        sence.我在(activity, params, callback);
    }

    /**
     * interstitual
     */
    public void showInterstitial(Activity activity, AdParams params, AdSenceCallback callback) {
        params.firstAdSource = u6211u5728.u6211u5728.u6211u5728.u7a97u524d.u6211u5728_2.我在();
        // Same overwrite as the banner path, but forwarded to the three-argument 窗前 rather than
        // the lifecycle overload.
        sence.窗前(activity, params, callback);
    }

    /**
     * reward
     */
    public void showRewardAd(Activity activity, AdParams params, AdSenceCallback callback) {
        params.firstAdSource = u6211u5728.u6211u5728.u6211u5728.u7a97u524d.u6211u5728_2.我在();
        sence.看花(activity, params, callback);
    }
}
