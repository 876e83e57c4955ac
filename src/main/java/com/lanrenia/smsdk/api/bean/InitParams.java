/*
 * Settings passed to AdSenceAPI.init; fields default to null or false.
 */
package com.lanrenia.smsdk.api.bean;

public class InitParams {
    public String csjAppId;
    public String csjAppName;
    public boolean isDebug;
}
