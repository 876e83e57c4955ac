/*
 * Listener for one GDT ad's lifecycle, naming its load event onAdLoadSuccess rather than
 * onLoadSuccess.
 */
package com.lanrenia.smsdk.api.callback;

public interface GDTCallback {
    void onError(String error, String message);

    //关闭；结束
    void onAdClose();

    void onAdLoadSuccess();

    void onAdShow();

    void onAdClicked();

    void onAdCompleted();


    //返回后发现广告没有展示。
    void onAdShowFailed();
}
