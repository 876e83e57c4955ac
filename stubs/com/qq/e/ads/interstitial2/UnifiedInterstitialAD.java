package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT interstitial: loads when it has an app id and pos id, and a loaded one
 * that is not destroyed shows and then closes.
 */
public class UnifiedInterstitialAD {
    private final String appId;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(AdError.PARAM_ERROR, "appId or posId is empty"));
            return;
        }
        loaded = true;
        listener.onADReceive();
    }

    public void show() {
        if (loaded) {
            listener.onADExposure();
            listener.onADClosed();
        }
    }

    public void destroy() {
        loaded = false;
    }
}
