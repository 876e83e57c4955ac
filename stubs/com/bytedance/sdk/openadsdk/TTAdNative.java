package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the CSJ ad SDK's loader. A load fails through onError while the SDK has no app id
 * or the slot no code id; otherwise the ad is delivered at once on the caller's thread.
 */
public class TTAdNative {
    public static final int ERROR_NOT_INIT = 40000;
    public static final int ERROR_NO_CODE_ID = 40001;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    private boolean failed(AdSlot slot, ErrorListener listener) {
        if (TTAdSdk.config == null || TextUtils.isEmpty(TTAdSdk.config.appId)) {
            listener.onError(ERROR_NOT_INIT, "sdk not initialised with an app id");
        } else if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(ERROR_NO_CODE_ID, "slot has no code id");
        } else {
            return false;
        }
        return true;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!failed(slot, listener)) {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            // Reported straight after the load, whereas the real SDK reports it only once the
            // video has been cached on the device.
            listener.onRewardVideoCached();
        }
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        if (!failed(slot, listener)) {
            listener.onBannerAdLoad(new TTBannerAd(context, slot));
        }
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        if (!failed(slot, listener)) {
            listener.onInteractionAdLoad(new TTInteractionAd());
        }
    }
}
