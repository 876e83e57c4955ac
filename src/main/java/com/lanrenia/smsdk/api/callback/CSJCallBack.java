/*
 * Listener for one CSJ ad's lifecycle; it adds a skipped-video event that GDTCallback lacks.
 */
package com.lanrenia.smsdk.api.callback;

public interface CSJCallBack {

    void onError(String error, String message);

    //关闭；结束
    void onAdClose();

    void onLoadSuccess();

    void onAdShow();

    void onAdSkippedVideo();

    void onAdClicked();

    void onAdCompleted();

    //返回后发现广告没有展示。
    void onAdShowFailed();

}
