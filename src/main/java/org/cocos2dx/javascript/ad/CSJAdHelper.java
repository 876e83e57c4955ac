/*
 * Wraps the ad SDK behind one shared helper. init configures the SDK from the Application.
 * loadRewardVideoAd requests a rewarded video and keeps the loaded ad in a field, which
 * showRewardVideoAd later reads. showBannerAd loads a banner straight into a container the caller
 * supplies. Reward-video events go to the caller's Callback, and the reward signal is sent only
 * for a verified reward. The stored reward ad is shared state: each load replaces it, and a show
 * before any load has finished only logs a line.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.ad.callback.Callback;

public class CSJAdHelper {
    private static final String TAG = "CSJAdHelper";

    private TTAdManager ttAdManager;
    /**
     * Recreated for the given activity on every load, so it always belongs to the activity of the
     * most recent caller.
     */
    private TTAdNative mTTAdNative;
    /**
     * volatile so that the double-checked lock in getInstance never hands another thread a partly
     * built helper.
     */
    private static volatile CSJAdHelper INSTANCE = null;
    /**
     * Holds the last reward ad delivered by onRewardVideoAdLoad, which showRewardVideoAd reads; it
     * stays null until the first load succeeds.
     */
    private TTRewardVideoAd mTtRewardVideoAd;

    private CSJAdHelper() {
    }

    /**
     * The unsynchronized check skips the lock once the helper exists. The second check inside the
     * lock stops two threads that both saw null from each creating a helper.
     */
    public static CSJAdHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (CSJAdHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CSJAdHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 穿山甲的初始化
     *
     * @param context
     */
    public void init(Application context, String appId, String appName, boolean debug) {
        // 在Application中进行初始化
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName(appName)
                        .titleBarTheme(1)//落地页主题
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(debug) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                        .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程，true支持
                        .build());
    }

    /**
     * 加载激励视频
     *
     * @param activity
     * @param codeId
     * @param isShow
     */
    public void loadRewardVideoAd(Activity activity, String codeId, boolean isShow, Callback callback) {
        // A fresh native loader is made for each request and bound to the activity passed in; any
        // earlier loader is dropped.
        ttAdManager = TTAdSdk.getAdManager();
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // Asks for up to two ads at 1080x1920, with a reward of 3 of the named item; the user id
        // and media extra are fixed strings sent with every request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("元宝")
                .setRewardAmount(3)//奖励的数量
                .setUserID("user123")//用户id
                .setOrientation(2)//期望视频的播放方向
                .setMediaExtra("media_extra") //可选参数
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // The error code and message are only logged; the caller learns of the failure through
            // onAdLoadFailed, with no detail.
            @Override
            public void onError(int i, String s) {
                Log.i(TAG, "onError: i-->" + i);
                Log.i(TAG, "onError: s-->" + s);
                callback.onAdLoadFailed();
            }

            //视频广告素材加载到，如title,视频url等，渲染需要的资源加载完成
            @Override
            public void onRewardVideoCached() {
                // By this point the ad is already stored, and possibly shown, from
                // onRewardVideoAdLoad, so nothing here waits on caching.
                Log.i(TAG, "onRewardVideoCached: ");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Logs the thread name because SDK callbacks may arrive off the main thread, which
                // is why showing goes through runOnUiThread.
                Log.i(TAG, "onRewardVideoAdLoad: " + Thread.currentThread().getName());
                //视频广告加载后，返回广告资源类，可设置广告的交互监听，在show之前调用有效
                mTtRewardVideoAd = ttRewardVideoAd;
                // Fires as soon as the ad is stored, before the listeners below are attached and
                // before any automatic show.
                callback.onAdLoadSuccess();
                //设置广告的交互回调
                mTtRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow: ");
                        // The SDK's show event is reported to the caller as onAdOpened.
                        callback.onAdOpened();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "onAdVideoBarClick: ");
                        // A tap on the video's bar is reported as onAdClick.
                        callback.onAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        // Sent whether or not a reward was verified, so callers must not expect
                        // onAdShowSuccessed to come with every close.
                        callback.onAdClosed();
                        Log.i(TAG, "onAdClose: ");
                    }

                    //视频播放结束回调
                    @Override
                    public void onVideoComplete() {
                        // Completion and playback errors are only logged; the caller gets no
                        // callback for either, so reward logic rests only on onRewardVerify.
                        Log.i(TAG, "onVideoComplete: ");
                    }

                    //视频播放失败回调
                    @Override
                    public void onVideoError() {
                        Log.i(TAG, "onVideoError: ");
                    }

                    /**
                     * @param b 奖励是否有效
                     * @param i 奖励数量
                     * @param s 奖励名称
                     */
                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {
                        //                    阅读完成并给与奖励
                        Log.i(TAG, "onRewardVerify: b   " + b);
                        Log.i(TAG, "onRewardVerify: i   " + i);
                        Log.i(TAG, "onRewardVerify: s   " + s);
                        // Only a valid reward tells the caller of success.
                        if (b) {
                            callback.onAdShowSuccessed();
                        }
                    }

                });
                //设置下载的监听
                mTtRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    // Download progress for app-install ads is only logged; none of it reaches the
                    // caller.
                    @Override
                    public void onIdle() {
                        Log.i(TAG, "onIdle: ");
                    }

                    @Override
                    public void onDownloadActive(long l, long l1, String s, String s1) {
                        Log.i(TAG, "onDownloadActive: ");
                    }

                    @Override
                    public void onDownloadPaused(long l, long l1, String s, String s1) {
                        Log.i(TAG, "onDownloadPaused: ");
                    }

                    @Override
                    public void onDownloadFailed(long l, long l1, String s, String s1) {
                        Log.i(TAG, "onDownloadFailed: ");
                    }

                    @Override
                    public void onDownloadFinished(long l, String s, String s1) {
                        Log.i(TAG, "onDownloadFinished: ");
                    }

                    @Override
                    public void onInstalled(String s, String s1) {
                        Log.i(TAG, "onInstalled: ");
                    }
                });

                // With isShow set, the ad is shown right after loading; otherwise it waits in the
                // field for a later showRewardVideoAd call.
                if (isShow) {
                    showRewardVideoAd(activity);
                }
            }
        });
    }

    /**
     * 展示激励视频
     *
     * @param activity
     */
    public void showRewardVideoAd(final Activity activity) {
        // 激励视频回调可能不在主线程，所以这里需要在主线程进行展示
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside run on the UI thread, so a load that completes between posting
                // and running is still picked up.
                if (mTtRewardVideoAd != null) {
                    Log.i(TAG, "run: " + Thread.currentThread().getName());
                    // The stored ad is not cleared after showing; it stays in the field until the
                    // next load replaces it.
                    mTtRewardVideoAd.showRewardVideoAd(activity);
                } else {
                    Log.i(TAG, "showRewardVideoAd: 暂无加载激励广告");
                }
            }
        });
    }

    /**
     * Loads one banner with an accepted size of adW by adH and puts it in container, replacing
     * what the container held. Nothing is reported back to the caller.
     */
    public void showBannerAd(Activity activity,String codeId,FrameLayout container,int adW,int adH) {
        ttAdManager = TTAdSdk.getAdManager();
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adW, adH)
                .build();
        //加载广告
        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i(TAG, "onError: " + s);
                Log.i(TAG, "onError: code" + i);
                // On failure the container is emptied, so a banner from an earlier call does not
                // stay on screen.
                container.removeAllViews();
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ttBannerAd) {
                // A null ad or a null view leaves the container as it was.
                if (ttBannerAd == null) {
                    return;
                }
                View bannerView = ttBannerAd.getBannerView();
                if (bannerView == null) {
                    return;
                }
                // Carousel interval of 30000 ms, that is 30 seconds.
                ttBannerAd.setSlideIntervalTime(30000);
                // Clearing first keeps only one banner in the container when this method is called
                // again.
                container.removeAllViews();
                container.addView(bannerView);
                //设置广告交互监听回调
                ttBannerAd.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    // Clicks and shows are only logged.
                    @Override
                    public void onAdClicked(View view, int i) {
                        Log.i(TAG, "onAdClicked: ");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Log.i(TAG, "onAdShow: ");
                    }
                });

            }
        });
    }

}
