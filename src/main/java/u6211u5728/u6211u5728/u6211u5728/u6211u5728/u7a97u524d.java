package u6211u5728.u6211u5728.u6211u5728.u6211u5728;

import android.app.Activity;
import android.app.Application;

import com.lanrenia.smsdk.api.bean.AdParams;
import com.lanrenia.smsdk.api.bean.InitParams;
import com.lanrenia.smsdk.api.callback.AdSenceCallback;

/**
 * What AdSenceAPI forwards to: init, the activity's life and the three kinds of ad.
 */
public interface u7a97u524d {
    //init
    void 我在(Application application, InitParams params);

    //activity created
    void 我在(Activity activity);

    //activity destroyed
    void 窗前(Activity activity);

    //banner
    void 我在(Activity activity, AdParams params, AdSenceCallback callback);

    //interstitial
    void 窗前(Activity activity, AdParams params, AdSenceCallback callback);

    //reward
    void 看花(Activity activity, AdParams params, AdSenceCallback callback);
}
