/*
 * Events CSJAdHelper reports for reward videos; onAdShowSuccessed means a verified reward.
 */
package org.cocos2dx.javascript.ad.callback;

public interface Callback {
    void onAdLoadSuccess();
    void onAdLoadFailed();
    void onAdOpened();
    void onAdClosed();
    void onAdClick();
    void onAdShowSuccessed();
}
