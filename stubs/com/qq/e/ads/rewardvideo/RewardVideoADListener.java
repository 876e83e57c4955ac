package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT reward video listener.
 */
public interface RewardVideoADListener {
    void onADLoad();

    void onADShow();

    void onReward();

    void onADClose();

    void onError(AdError error);
}
