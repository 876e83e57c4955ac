package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT reward video: loads when it has an app id and pos id; showing a loaded one
 * plays it through to the reward and closes it.
 */
public class RewardVideoAD {
    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onError(new AdError(AdError.PARAM_ERROR, "appId or posId is empty"));
            return;
        }
        loaded = true;
        listener.onADLoad();
    }

    public void showAD() {
        if (loaded) {
            listener.onADShow();
            listener.onReward();
            listener.onADClose();
        }
    }
}
