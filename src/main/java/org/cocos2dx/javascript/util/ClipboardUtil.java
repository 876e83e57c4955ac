/*
 * Writes and reads plain text on the system clipboard through ClipboardManager.
 */
package org.cocos2dx.javascript.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    public static final String TAG = "ClipboardUtils";


    public static void put(Context con, String str){
        ClipboardManager clipboardManager = (ClipboardManager)con.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever was on the primary clip with a single plain-text item labeled "Text".
        ClipData mClipData = ClipData.newPlainText("Text", str);
        clipboardManager.setPrimaryClip(mClipData);
    }

    public static String get(Context con){
        ClipboardManager clipboardManager = (ClipboardManager)con.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty clipboard gives "" rather than null.
        if (!(clipboardManager.hasPrimaryClip())) {
            return "";
        } else {
            // 获取ClipDescription对象
            ClipDescription description = clipboardManager.getPrimaryClipDescription();
            ClipData clipData = null;
            // Clips that are not plain text fall through to "". For text, only the first item is
            // read and trimmed, so "  abc \n" becomes "abc".
            if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                // 获取ClipData对象
                clipData = clipboardManager.getPrimaryClip();
                // 获取Item对象
                ClipData.Item item = clipData.getItemAt(0);
                // 判断里面的数据是否为空,以免出现异常
                if (null == item.getText())
                    return "";
                return (item.getText().toString().trim());
            }
        }

        return "";

    }



}
