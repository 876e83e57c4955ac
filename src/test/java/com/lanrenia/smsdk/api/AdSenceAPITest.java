/*
 * Runs the ad layer under Robolectric, records every AdSenceCallback call as a string, and
 * compares the recorded sequence with the expected one. The first three tests go through
 * AdSenceAPI with whichever source params.firstAdSource names. The last test drives the
 * implementation class directly to force errors, then checks the single switch to the other source
 * and the cleanup when the activity is destroyed.
 */
package com.lanrenia.smsdk.api;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.lanrenia.smsdk.api.bean.AdParams;
import com.lanrenia.smsdk.api.bean.InitParams;
import com.lanrenia.smsdk.api.callback.AdSenceCallback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import u6211u5728.u6211u5728.u6211u5728.u6211u5728.u6211u5728_2;

@RunWith(RobolectricTestRunner.class)
public class AdSenceAPITest {
    private final List<String> events = new ArrayList<>();
    /**
     * One handler implements every callback method. It records the method name, plus a colon and
     * the third argument for three-argument calls, which are the error methods carrying the source
     * type; a CSJ error, for example, is recorded as onCSJADError: followed by TYPY_CSJ.
     */
    private final AdSenceCallback callback = (AdSenceCallback) Proxy.newProxyInstance(
            AdSenceCallback.class.getClassLoader(), new Class<?>[]{AdSenceCallback.class},
            (proxy, method, args) -> {
                events.add(method.getName() + (args != null && args.length == 3 ? ":" + args[2] : ""));
                return null;
            });
    private Activity activity;
    private AdParams params;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        InitParams init = new InitParams();
        init.csjAppId = "5001";
        AdSenceAPI.getInstance().init(activity.getApplication(), init);
        // Each test starts with this activity already registered with AdSenceAPI.
        AdSenceAPI.getInstance().onActivityCreate(activity);
        params = new AdParams();
        params.csjPosId = "901";
        params.gdtAppId = "1101";
        params.gdtPosId = "2001";
        // The banner assertions count this container's children, so each test gets a fresh one.
        params.bannerAdContainer = new FrameLayout(activity);
        params.expectWidthPx = 600;
        params.expectHeightPx = 90;
    }

    /** The event names of the source that params.firstAdSource names, as "on" + source + event. */
    private List<String> from(int source, String... names) {
        List<String> expected = new ArrayList<>();
        for (String name : names) {
            // Example: with TYPY_GDT and the names AdLoad and AdShow, the result is onGDTAdLoad,
            // onGDTAdShow. Any value other than TYPY_CSJ is spelled GDT, which matches show.
            expected.add("on" + (source == AdParams.TYPY_CSJ ? "CSJ" : "GDT") + name);
        }
        return expected;
    }

    @Test
    public void bannerIsPlacedInTheContainer() {
        AdSenceAPI.getInstance().showBanner(activity, params, callback);

        assertEquals(1, params.bannerAdContainer.getChildCount());
        assertEquals(from(params.firstAdSource, "AdLoad", "AdLoadSuccess", "AdShow"), events);
    }

    @Test
    public void interstitialShowsAndCloses() {
        AdSenceAPI.getInstance().showInterstitial(activity, params, callback);

        assertEquals(from(params.firstAdSource, "AdLoad", "AdLoadSuccess", "AdShow", "AdClose"), events);
    }

    @Test
    public void rewardCompletesAndCloses() {
        AdSenceAPI.getInstance().showRewardAd(activity, params, callback);

        assertEquals(from(params.firstAdSource, "AdLoad", "AdLoadSuccess", "AdShow", "AdCompleted", "AdClose"), events);
    }

    @Test
    public void anErrorTriesTheOtherSourceOnce() {
        // This instance is registered here by hand, so its maps hold only what this test puts in
        // them.
        u6211u5728_2 sence = new u6211u5728_2();
        sence.我在(activity);
        // The test expects a CSJ load with an empty position id to end in an error, which starts
        // the fallback to GDT.
        params.csjPosId = "";
        params.firstAdSource = AdParams.TYPY_CSJ;
        sence.我在(activity, params, callback);
        assertEquals(Arrays.asList("onCSJAdLoad", "onCSJADError:" + AdParams.TYPY_CSJ,
                "onGDTAdLoad", "onGDTAdLoadSuccess", "onGDTAdShow"), events);

        events.clear();
        params.gdtPosId = "";
        params.firstAdSource = AdParams.TYPY_GDT;
        // With both ids empty, GDT fails and CSJ is tried once and also fails. No third attempt
        // follows, because the retry carries no fallback.
        sence.看花(activity, params, callback);
        assertEquals(Arrays.asList("onGDTAdLoad", "onGDTADError:" + AdParams.TYPY_GDT,
                "onCSJAdLoad", "onCSJADError:" + AdParams.TYPY_CSJ), events);

        // The GDT banner from the first show goes with its activity.
        sence.窗前(activity);
        assertEquals(0, params.bannerAdContainer.getChildCount());
    }
}
