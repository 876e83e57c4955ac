/*
 * Asks a server whether a newer APK exists and, if so, hands its download to the update library's
 * DownloadManager. checkUpdate sends package name, version, platform and channel as parameters
 * through AsyncHttpHelper. Its callback decrypts the response's "data" field with aesKey, parses
 * the result as JSON, and calls update only when "sfgx" equals "xyx". update builds an
 * UpdateConfiguration whose listeners only log, then configures and starts the download. A single
 * shared instance is reached through getInstance.
 */
package org.cocos2dx.javascript.update;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.a7477.gamewyszdzc.R;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.cps.AsyncHttpHelper;
import org.cocos2dx.javascript.cps.Callback;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateHelper {
  private final static String TAG = "UpdateHelper";
  /**
   * volatile together with the second null check inside the lock keeps racing first callers from
   * seeing a partly built instance.
   */
  private volatile static UpdateHelper INSTANCE;
  private UpdateHelper() {}
  public static UpdateHelper getInstance() {
    if (INSTANCE == null) {
      synchronized (UpdateHelper.class) {
        if (INSTANCE == null) {
          INSTANCE = new UpdateHelper();
        }
      }
    }
    return INSTANCE;
  }

  private String URL = "https://game.example/Gameapi/getApkConfig";
  private String aesKey = "YOUR_AES_KEY_16B";

  public void checkUpdate(String version, String channel, final Context context, String packageName) {

    Map<String, Object> p = new HashMap<>();
    p.put("package_name", packageName);
    p.put("version", version);
    p.put("platform", "android");
    p.put("channel", channel);

    AsyncHttpHelper.get(URL,p ,new Callback (){
      @Override
      public void onResponse(String tag, Object response) {
        Log.i(TAG, "onResponse: tag==" + tag);
        Log.i(TAG, "onResponse: " + response.toString());
        try {
          // The outer JSON carries the encrypted payload in "data". A missing field becomes an
          // empty string through optString, and a parse failure in either layer lands in the catch
          // below with no update.
          JSONObject jsonObject = new JSONObject(response.toString());
          String content = jsonObject.optString("data");
          String decrypt = CryptAES.AES_Decrypt(aesKey,content);
          JSONObject dataJson = new JSONObject(decrypt);
          String status = dataJson.optString("sfgx");
          String msg = dataJson.optString("msg");
          String size = dataJson.optString("size");
          String url = dataJson.optString("xzdz");
          String newVersion = dataJson.optString("version");
          Log.i(TAG, "onResponse: " + dataJson);
          // Any other "sfgx" value, including an empty one, ends the check without prompting for
          // an update.
          if ("xyx".equals(status)) {
            update(url, context,msg, newVersion, size);

          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(String tag, Throwable t) {
        // Request failures are only logged, and no retry is made.
        Log.i(TAG, "onFailure: " + t.getMessage());

      }
    });
  }

  public void update(String url, Context context,String msg, String versionName, String size) {
    // Breakpoint download is off and the upgrade is not forced. The button listener is empty, and
    // the download listener only logs start, progress, completion, cancel and error.
    UpdateConfiguration configuration = new UpdateConfiguration()
            .setEnableLog(true)
            .setJumpInstallPage(true)
                .setDialogImage(R.mipmap.ic_launcher)
                .setDialogButtonTextColor(Color.WHITE)
                .setBreakpointDownload(false)
                .setShowNotification(true)
                .setShowBgdToast(true)
                .setForcedUpgrade(false)
                .setButtonClickListener(new OnButtonClickListener() {
                  @Override
                  public void onButtonClick(int id) {

                  }
                })
                .setOnDownloadListener(new OnDownloadListener() {
                  @Override
                  public void start() {
                    Log.i(TAG, "start: ");
                  }

                  @Override
                  public void downloading(int max, int progress) {
                    Log.i(TAG, "downloading: max-->" + max);
                    Log.i(TAG, "downloading: progress-->" + progress);
                  }

                  @Override
                  public void done(File apk) {
                    Log.i(TAG, "done: " + apk.getAbsolutePath());

                  }

                  @Override
                  public void cancel() {
                    Log.i(TAG, "cancel: ");
                  }

                  @Override
                  public void error(Exception e) {
                    Log.e(TAG, "error: ", e);
                  }

                });

    DownloadManager manager = DownloadManager.getInstance(context);
    // The APK is saved as "smallgame.apk" with a fixed version code of 40. The version name, size
    // and description text come from the server response, and the app's package name is passed as
    // the authorities value.
    manager.setApkName("smallgame.apk")
            .setApkUrl(url)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setShowNewerToast(true)
            .setApkVersionCode(40)
            .setApkVersionName(versionName)
            .setApkSize(size)
            .setAuthorities(Cocos2dxHelper.getPackageName())
            .setApkDescription("更新内容：\n" + msg)
            .setConfiguration(configuration)
            .download();
  }
}
