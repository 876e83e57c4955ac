/*
 * Runs each HttpRequest call on its own new thread, so callers return at once. All threads share
 * one static HttpRequest, and results come back through the cps Callback.
 */
package org.cocos2dx.javascript.cps;

import java.util.Map;

public class AsyncHttpHelper {

    public static final String TAG = "AsyncHttpHelper";

    /**
     * One instance is shared by every thread these methods start, so it is used from several
     * threads at once when requests overlap.
     */
    private static HttpRequest mHttpRequest = new HttpRequest();

    /**
     * There is no pooling: every call starts a new thread, so a burst of calls makes a burst of
     * threads.
     */
    public static void get(final String url, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHttpRequest.get(url,callback);
            }
        }).start();
    }

    public static void get(final String url, final Map<String, Object> params,final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHttpRequest.get(url,params,callback);
            }
        }).start();
    }

    public static void postForm(final String url, final Map<String, Object> params,final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHttpRequest.postForm(url,params,callback);
            }
        }).start();
    }


}
