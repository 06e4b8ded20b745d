package com.fentaria.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.adverts.BannerAdListener;
import app.adverts.BannerAds;
import app.timer.AdState;
import app.timer.Settings2;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The banner: attached to adBanner after the ads start, requested, retried after each failure. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    /** Counts the banner requests (each adds an AdView to adBanner) from now on. */
    static int[] countRequests(FrameLayout adBanner) {
        int[] requests = {0};
        adBanner.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof AdView) requests[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return requests;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    @After
    public void noStoredCredits() {
        // SecurePrefs is one instance for the process: its prefs outlive each test.
        Settings2.securePrefs.prefs.edit().clear().commit();
    }

    @Test
    public void theBannerIsAttachedAndEachFailedRequestIsRetried() {
        MainActivity main = AppStartTest.start();
        FrameLayout adBanner = main.findViewById(R.id.adBanner);
        BannerAds banner = AdState.banner;
        assertSame(adBanner, banner.bannerContainer);
        // Sized before the request: the container keeps the banner's height.
        assertTrue(adBanner.getMinimumHeight() > 0);
        int[] requests = countRequests(adBanner);
        // The stand-in has no ad: each request fails with a network error, its view goes and a
        // new request follows 5 s later.
        idle(5000);
        assertEquals(1, requests[0]);
        idle(15000);
        assertEquals(4, requests[0]);
        assertEquals(0, adBanner.getChildCount());
    }

    @Test
    public void aNoFillWaitsTheBannerRetryPeriodFromRemoteConfig() {
        MainActivity main = AppStartTest.start();
        int[] requests = countRequests(main.findViewById(R.id.adBanner));
        // With one ad unit a no-fill (code 3) goes back to it after banner_ad_retry_period (15 s).
        AdState.banner.retryScheduler.scheduleRetry(new LoadAdError(3, "no fill"));
        idle(14900);
        assertEquals(0, requests[0]);
        idle(100);
        assertEquals(1, requests[0]);
    }

    @Test
    public void pauseResumeAndDestroyFollowTheActivity() {
        MainActivity main = AppStartTest.start();
        FrameLayout adBanner = main.findViewById(R.id.adBanner);
        BannerAds banner = AdState.banner;
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        assertTrue(banner.paused);
        instrumentation.callActivityOnResume(main);
        assertFalse(banner.paused);
        int[] requests = countRequests(adBanner);
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        instrumentation.callActivityOnDestroy(main);
        assertNull(banner.bannerContainer);
        idle(20000);
        assertEquals(0, requests[0]);
    }

    @Test
    public void aLateFailureOfAnOlderRequestLeavesTheNewerOne() {
        MainActivity main = AppStartTest.start();
        FrameLayout adBanner = main.findViewById(R.id.adBanner);
        BannerAds banner = AdState.banner;
        banner.requestTask.run();
        BannerAdListener older = banner.pendingAd;
        // A refresh starts a newer request before the older one has answered.
        banner.requestTask.run();
        AdView newer = banner.adView;
        older.onAdFailedToLoad(new LoadAdError(2, "late"));
        assertSame(newer, banner.adView);
        assertSame(adBanner, newer.getParent());
        assertTrue(banner.pendingAd != null && banner.pendingAd != older);
    }
}
