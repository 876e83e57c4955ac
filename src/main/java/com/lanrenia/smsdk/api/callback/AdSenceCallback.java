/*
 * Receives the events of a request made through the AdSenceAPI show methods, each event split into
 * a CSJ and a GDT variant, so implementers must supply all fourteen methods.
 */
package com.lanrenia.smsdk.api.callback;

public interface AdSenceCallback {


    //adError
    void onCSJADError(String error, String message, int code);
    /**
     * Unlike CSJCallBack and GDTCallback, error events here carry an int code.
     */
    void onGDTADError(String error, String message, int code);

    //csjAdClose
    void onCSJAdClose();
    void onGDTAdClose();

    //csjloadSuccess
    void onCSJAdLoadSuccess();
    void onGDTAdLoadSuccess();

    //csjAdLoad
    void onCSJAdLoad();
    void onGDTAdLoad();

    //csjAdShow
    void onCSJAdShow();
    void onGDTAdShow();

    //onCSJAdClicked
    public void onCSJAdClicked();
    public void onGDTAdClicked();

    public void onCSJAdCompleted();
    public void onGDTAdCompleted();

}
