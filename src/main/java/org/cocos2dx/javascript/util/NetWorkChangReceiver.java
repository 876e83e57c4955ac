/*
 * Listens for connectivity broadcasts and remembers a lost connection in wasDisconnected. When a
 * Wi-Fi or mobile connection returns after a loss, it posts a call to the game's authorization
 * script on the GL thread.
 */
package org.cocos2dx.javascript.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NetWorkChangReceiver extends BroadcastReceiver {
  private static final String TAG = "NetWorkChangReceiver";
  /**
   * Set by any state that is not connected and available, and cleared by a Wi-Fi or mobile
   * connection.
   */
  private boolean wasDisconnected = false;

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
      NetworkInfo mNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
      if (mNetworkInfo != null) {

        if (NetworkInfo.State.CONNECTED == mNetworkInfo.getState() && mNetworkInfo.isAvailable()) {
          // A connection of any other type leaves the flag as it was, so a later Wi-Fi or mobile
          // connection still triggers the script.
          if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI || mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            Log.i(TAG, getConnectionType(mNetworkInfo.getType()) + "连上网络了！！！");
            // 断网后重新连上时通知游戏重新授权
            if(wasDisconnected){
              Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                  Log.i(TAG, "run: notify game start");
                  Cocos2dxJavascriptJavaBridge.evalString("cc.find('Canvas/mainbg').getComponent('authorization').author()");
                  Log.i(TAG, "run: notify game end");
                  wasDisconnected = false;
                }
              });
            }
            // Cleared at once, so a repeated connected broadcast arriving before the posted task
            // runs does not queue a second call.
            wasDisconnected = false;
          }
        } else {
          wasDisconnected = true;
          Log.i(TAG, getConnectionType(mNetworkInfo.getType()) + "断开网络了！！！");
        }

      }

    }
  }

  /**
   * The label appears only in log text. Types other than mobile and Wi-Fi give an empty string.
   */
  private String getConnectionType(int type) {
    String connType = "";
    if (type == ConnectivityManager.TYPE_MOBILE) {
      connType = "3G网络数据";
    } else if (type == ConnectivityManager.TYPE_WIFI) {
      connType = "WIFI网络";
    }
    return connType;
  }
}
