/*
 * Drives CSJAdHelper under Robolectric and checks, straight after each call returns, which
 * Callback events fired and what the banner container holds, so every result is expected to arrive
 * on the calling thread with no waiting. setUp runs before each test and gives the shared
 * singleton a new activity and a non-empty app id, so one test's activity never carries into the
 * next. The tests cover a reward video shown twice and a banner placed in, or cleared from, a
 * container.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.ad.callback.Callback;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CSJAdHelperTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        CSJAdHelper.getInstance().init(activity.getApplication(), "5001", "Game", true);
    }

    @Test
    public void rewardVideoLoadsAndShows() {
        List<String> events = new ArrayList<>();
        // A dynamic proxy records each Callback method name in call order without implementing the
        // interface; returning null suits void methods, but a primitive return type would make the
        // proxy throw.
        Callback callback = (Callback) Proxy.newProxyInstance(Callback.class.getClassLoader(),
                new Class<?>[]{Callback.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });

        CSJAdHelper.getInstance().loadRewardVideoAd(activity, "901", true, callback);
        // One call both loads and shows the ad, and success is expected between opened and closed.
        assertEquals(Arrays.asList("onAdLoadSuccess", "onAdOpened", "onAdShowSuccessed", "onAdClosed"), events);

        // Shown again, the same ad's reward is reported invalid: no success this time.
        events.clear();
        CSJAdHelper.getInstance().showRewardVideoAd(activity);
        assertEquals(Arrays.asList("onAdOpened", "onAdClosed"), events);
    }

    @Test
    public void bannerFillsTheContainer() {
        CSJAdHelper.getInstance().showBannerAd(activity, "902", container, 600, 90);

        assertEquals(1, container.getChildCount());
        // The banner view is expected to keep the 600 width passed in.
        assertEquals(600, container.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void bannerWithoutCodeIdClearsTheContainer() {
        container.addView(new View(activity));

        // An empty code id must leave the container empty, so the view added above is removed.
        CSJAdHelper.getInstance().showBannerAd(activity, "", container, 600, 90);

        assertEquals(0, container.getChildCount());
    }
}
