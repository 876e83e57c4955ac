/*
 * Checks and requests one runtime permission at a time through the support library. Requests use
 * code 200, and the activity's onRequestPermissionsResult must match that code to see the user's
 * answer.
 */
package org.cocos2dx.javascript.cps;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

/**
 * 权限申请和检查
 */
public class PermissionUtil {

    private static final String TAG = "PermissionUtil";

    public static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * 检查是否有权限
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkForPermission(Context context, String permission){
        int result = ContextCompat.checkSelfPermission(context, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取权限
     * @param context
     * @param permission
     * @return true已获取返回true, 否则返回false
     */
    public static boolean getPermission(Context context, String permission){
        int result = ContextCompat.checkSelfPermission(context, permission);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }else{//false 未获取,那么需要申请
            // The cast requires an Activity. The request is asynchronous, so the answer reaches
            // the activity later and this call returns false either way.
            Activity a = (Activity) context;
            ActivityCompat.requestPermissions(a,new String[]{permission},PERMISSION_REQUEST_CODE);
            //判断用户之前是否拒绝过该权限
            if(ActivityCompat.shouldShowRequestPermissionRationale(a, permission)){
                // The rationale check only adds a log line; both branches return false.
                Log.i(TAG, "getPermission: 用户拒绝了权限获取"+permission);
                return false;
            }
        }
        return false;
    }
}
