/*
 * Implements the ad interface on two SDKs, CSJ and GDT, for banners, interstitials and reward
 * videos. Each show request goes through show. It announces the source to the AdSenceCallback,
 * wraps that callback in an adapter, and starts the load for that kind; the SDK listeners then
 * report back through the adapter. Per-activity state lives in two maps that the activity-created
 * method fills and the activity-destroyed method empties, so every show for an activity must come
 * between those two calls.
 */
package u6211u5728.u6211u5728.u6211u5728.u6211u5728;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lanrenia.smsdk.api.bean.AdParams;
import com.lanrenia.smsdk.api.bean.InitParams;
import com.lanrenia.smsdk.api.callback.AdSenceCallback;
import com.lanrenia.smsdk.api.callback.CSJCallBack;
import com.lanrenia.smsdk.api.callback.GDTCallback;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.ad.CSJAdHelper;

/**
 * Shows each ad from params.firstAdSource first; when that source reports an error, the other
 * source is tried once. Each source's events reach the AdSenceCallback through its adapter.
 */
public class u6211u5728_2 implements u7a97u524d {
    private static final String TAG = "AdSence";
    /**
     * These kind codes are used only inside show to pick the load method; any value that is
     * neither BANNER nor INTERSTITIAL is treated as a reward.
     */
    private static final int BANNER = 0;
    private static final int INTERSTITIAL = 1;
    private static final int REWARD = 2;

    /**
     * Holds one CSJ ad loader per registered activity. It is created when the activity is
     * registered and dropped when the activity is destroyed.
     */
    private final Map<Activity, TTAdNative> adNatives = new HashMap<>();
    // How to destroy each GDT banner and interstitial of an activity, run when it is destroyed.
    private final Map<Activity, List<Runnable>> gdtDestroys = new HashMap<>();

    @Override
    public void 我在(Application application, InitParams params) {
        // Only CSJ is initialised here. GDT ads get params.gdtAppId each time one is built.
        CSJAdHelper.getInstance().init(application, params.csjAppId, params.csjAppName, params.isDebug);
    }

    @Override
    public void 我在(Activity activity) {
        // Registering the same activity again replaces its loader and starts a new, empty GDT
        // destroy list; the destroys in the old list are not run.
        adNatives.put(activity, TTAdSdk.getAdManager().createAdNative(activity));
        gdtDestroys.put(activity, new ArrayList<>());
    }

    @Override
    public void 窗前(Activity activity) {
        adNatives.remove(activity);
        // The list is removed as it is read, so its destroys run a single time. The activity must
        // have been registered, because a missing list is null here.
        for (Runnable destroy : gdtDestroys.remove(activity)) {
            destroy.run();
        }
    }

    @Override
    public void 我在(Activity activity, AdParams params, AdSenceCallback callback) {
        // Each public show starts with first set to true, which allows one switch to the other
        // source.
        show(BANNER, params.firstAdSource, activity, params, callback, true);
    }

    @Override
    public void 窗前(Activity activity, AdParams params, AdSenceCallback callback) {
        show(INTERSTITIAL, params.firstAdSource, activity, params, callback, true);
    }

    @Override
    public void 看花(Activity activity, AdParams params, AdSenceCallback callback) {
        show(REWARD, params.firstAdSource, activity, params, callback, true);
    }

    private void show(int kind, int source, Activity activity, AdParams params, AdSenceCallback callback, boolean first) {
        // Any source that is not TYPY_CSJ is handled as GDT, both here and in the branch below.
        int other = source == AdParams.TYPY_CSJ ? AdParams.TYPY_GDT : AdParams.TYPY_CSJ;
        // Only the first attempt gets a fallback. The retry passes first as false and so gets
        // null, which means an error there ends the chain instead of bouncing between sources.
        // Example: if CSJ fails, GDT is tried with no fallback, and if GDT also fails the caller
        // sees two errors and nothing more.
        Runnable fallback = first ? () -> show(kind, other, activity, params, callback, false) : null;
        if (source == AdParams.TYPY_CSJ) {
            // The load announcement goes out before the request starts. After a CSJ error the
            // caller therefore sees onCSJAdLoad, onCSJADError and then onGDTAdLoad.
            callback.onCSJAdLoad();
            CSJCallBack csj = new CSJAdapter(callback, fallback);
            if (kind == BANNER) {
                csjBanner(activity, params, csj);
            } else if (kind == INTERSTITIAL) {
                csjInterstitial(activity, params, csj);
            } else {
                csjReward(activity, params, csj);
            }
        } else {
            callback.onGDTAdLoad();
            GDTCallback gdt = new GDTAdapter(callback, fallback);
            if (kind == BANNER) {
                gdtBanner(activity, params, gdt);
            } else if (kind == INTERSTITIAL) {
                gdtInterstitial(activity, params, gdt);
            } else {
                gdtReward(activity, params, gdt);
            }
        }
    }

    /**
     * Holds the slot settings shared by the three CSJ kinds; csjReward adds its reward fields to
     * this builder before building it.
     */
    private AdSlot.Builder csjSlot(AdParams params) {
        return new AdSlot.Builder()
                .setCodeId(params.csjPosId)
                .setImageAcceptedSize(params.expectWidthPx, params.expectHeightPx)
                .setAdCount(params.count);
    }

    private void csjBanner(Activity activity, final AdParams params, final CSJCallBack csj) {
        adNatives.get(activity).loadBannerAd(csjSlot(params).build(), new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                csj.onError(String.valueOf(code), message);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                csj.onLoadSuccess();
                // CSJ takes this interval in milliseconds, while gdtBanner divides the same field
                // by 1000 to get seconds.
                ad.setSlideIntervalTime(params.bannerCarouseMs);
                // Clearing the container first leaves only the newest banner in it.
                params.bannerAdContainer.removeAllViews();
                params.bannerAdContainer.addView(ad.getBannerView());
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        csj.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        csj.onAdShow();
                    }
                });
            }
        });
    }

    private void csjInterstitial(final Activity activity, AdParams params, final CSJCallBack csj) {
        adNatives.get(activity).loadInteractionAd(csjSlot(params).build(), new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                csj.onError(String.valueOf(code), message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                // Load success is reported before the listener is attached and the ad is shown, so
                // the caller receives load success, then show, then close.
                csj.onLoadSuccess();
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        csj.onAdShow();
                    }

                    @Override
                    public void onAdDismiss() {
                        csj.onAdClose();
                    }
                });
                // Interstitials and reward videos are shown as soon as they load; the caller has
                // no separate show step.
                ad.showInteractionAd(activity);
            }
        });
    }

    private void csjReward(final Activity activity, AdParams params, final CSJCallBack csj) {
        AdSlot slot = csjSlot(params)
                .setRewardName(params.csjRewardName)
                .setRewardAmount(params.csjRewardNum)
                .setUserID(params.userId)
                .build();
        adNatives.get(activity).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                csj.onError(String.valueOf(code), message);
            }

            @Override
            public void onRewardVideoCached() {
                // Caching is only logged, and the video is shown from onRewardVideoAdLoad without
                // waiting for it.
                Log.i(TAG, "onRewardVideoCached: ");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                csj.onLoadSuccess();
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        csj.onAdShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        csj.onAdClicked();
                    }

                    @Override
                    public void onAdClose() {
                        csj.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        // The end of the video is only logged; completion reaches the caller
                        // through onRewardVerify.
                        Log.i(TAG, "onVideoComplete: ");
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error goes to onAdShowFailed, which the adapter turns into
                        // onError and so into the fallback.
                        csj.onAdShowFailed();
                    }

                    @Override
                    public void onRewardVerify(boolean valid, int amount, String name) {
                        // An invalid verification reports nothing, so the caller gets a close
                        // without a completion.
                        if (valid) {
                            csj.onAdCompleted();
                        }
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }

    private void gdtBanner(Activity activity, AdParams params, final GDTCallback gdt) {
        UnifiedBannerView banner = new UnifiedBannerView(activity, params.gdtAppId, params.gdtPosId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                gdt.onError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                gdt.onAdLoadSuccess();
            }

            @Override
            public void onADExposure() {
                gdt.onAdShow();
            }

            @Override
            public void onADClicked() {
                gdt.onAdClicked();
            }
        });
        // Each GDT banner's destroy is queued on its activity and runs from the activity-destroyed
        // method. The list grows by one for each banner shown.
        gdtDestroys.get(activity).add(banner::destroy);
        params.bannerAdContainer.removeAllViews();
        params.bannerAdContainer.addView(banner);
        // GDT's refresh takes seconds, so a bannerCarouseMs of 30000 becomes 30; integer division
        // turns any value under 1000 into 0.
        banner.setRefresh(params.bannerCarouseMs / 1000);
        banner.loadAD();
    }

    private void gdtInterstitial(Activity activity, AdParams params, final GDTCallback gdt) {
        // The listener is created before the constructor returns, and it needs the ad in order to
        // show it. A one-element array lets the listener reach it; a plain local would not yet be
        // assigned and could not be captured.
        final UnifiedInterstitialAD[] ad = new UnifiedInterstitialAD[1];
        ad[0] = new UnifiedInterstitialAD(activity, params.gdtAppId, params.gdtPosId, new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {
                gdt.onError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                gdt.onAdLoadSuccess();
                ad[0].show();
            }

            @Override
            public void onADExposure() {
                gdt.onAdShow();
            }

            @Override
            public void onADClosed() {
                gdt.onAdClose();
            }
        });
        // The destroy is queued before loadAD, so the ad is destroyed along with its activity even
        // if it never loads.
        gdtDestroys.get(activity).add(ad[0]::destroy);
        ad[0].loadAD();
    }

    private void gdtReward(Activity activity, AdParams params, final GDTCallback gdt) {
        final RewardVideoAD[] ad = new RewardVideoAD[1];
        // This uses the same one-element array as gdtInterstitial so that onADLoad can call
        // showAD; params.gdtVolumeOn goes in as the last constructor argument.
        ad[0] = new RewardVideoAD(activity, params.gdtAppId, params.gdtPosId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                gdt.onAdLoadSuccess();
                ad[0].showAD();
            }

            @Override
            public void onADShow() {
                gdt.onAdShow();
            }

            @Override
            public void onReward() {
                // GDT signals the reward through onReward, which plays the part of a valid
                // onRewardVerify for CSJ.
                gdt.onAdCompleted();
            }

            @Override
            public void onADClose() {
                gdt.onAdClose();
            }

            @Override
            public void onError(AdError error) {
                gdt.onError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
            }
        }, params.gdtVolumeOn);
        ad[0].loadAD();
    }

    /**
     * CSJ events onto AdSenceCallback; an error hands on to the fallback, when there is one.
     */
    private static class CSJAdapter implements CSJCallBack {
        private final AdSenceCallback callback;
        private final Runnable fallback;

        CSJAdapter(AdSenceCallback callback, Runnable fallback) {
            this.callback = callback;
            this.fallback = fallback;
        }

        @Override
        public void onError(String error, String message) {
            // The error reaches the caller before the fallback runs, so the first source's error
            // comes ahead of the other source's load events.
            callback.onCSJADError(error, message, AdParams.TYPY_CSJ);
            if (fallback != null) {
                // The fallback calls show again at once, on this same thread.
                fallback.run();
            }
        }

        @Override
        public void onAdClose() {
            callback.onCSJAdClose();
        }

        @Override
        public void onLoadSuccess() {
            callback.onCSJAdLoadSuccess();
        }

        @Override
        public void onAdShow() {
            callback.onCSJAdShow();
        }

        @Override
        public void onAdSkippedVideo() {
            // Skipped videos are only logged and reach no caller method.
            Log.i(TAG, "onAdSkippedVideo: ");
        }

        @Override
        public void onAdClicked() {
            callback.onCSJAdClicked();
        }

        @Override
        public void onAdCompleted() {
            callback.onCSJAdCompleted();
        }

        @Override
        public void onAdShowFailed() {
            // A failed show is treated like a load error. It is reported with the code showFailed
            // and, on a first attempt, handed to the other source.
            onError("showFailed", "the ad was not shown");
        }
    }

    /**
     * GDT events onto AdSenceCallback; an error hands on to the fallback, when there is one.
     */
    private static class GDTAdapter implements GDTCallback {
        private final AdSenceCallback callback;
        private final Runnable fallback;

        GDTAdapter(AdSenceCallback callback, Runnable fallback) {
            this.callback = callback;
            this.fallback = fallback;
        }

        @Override
        public void onError(String error, String message) {
            // This follows the same order as CSJAdapter: the GDT error is reported first, then CSJ
            // is tried if this was the first attempt.
            callback.onGDTADError(error, message, AdParams.TYPY_GDT);
            if (fallback != null) {
                fallback.run();
            }
        }

        @Override
        public void onAdClose() {
            callback.onGDTAdClose();
        }

        @Override
        public void onAdLoadSuccess() {
            callback.onGDTAdLoadSuccess();
        }

        @Override
        public void onAdShow() {
            callback.onGDTAdShow();
        }

        @Override
        public void onAdClicked() {
            callback.onGDTAdClicked();
        }

        @Override
        public void onAdCompleted() {
            callback.onGDTAdCompleted();
        }

        @Override
        public void onAdShowFailed() {
            // This mirrors CSJAdapter: a failed show becomes a GDT error with the code showFailed.
            onError("showFailed", "the ad was not shown");
        }
    }
}
