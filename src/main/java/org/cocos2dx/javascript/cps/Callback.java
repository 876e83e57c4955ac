/*
 * Result hook for HTTP calls: a tag, plus either the response object or the failure.
 */
package org.cocos2dx.javascript.cps;

/**
 * 网络回调处理接口
 */
public interface Callback {

    void onResponse(String tag,Object obj);
    void onFailure(String tag,Throwable throwable);
}
