package com.fentaria.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Handler;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import app.adverts.RetryScheduler;
import app.timer.AdState;
import app.timer.Settings2;
import app.timer.BaseTimerActivity;
import app.timer.Timer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The popup interstitial: asked for on return to the app and by the timer actions, gated by BaseTimerActivity.maybeShowAd. */
@RunWith(RobolectricTestRunner.class)
public class PopupAdTest {
    /** Whether maybeShowAd(bit) shows the popup: showing sets the time of the next one. */
    static boolean shows(int bit) {
        long next = AdState.nextPopupTime;
        BaseTimerActivity.maybeShowAd(bit);
        return AdState.nextPopupTime != next;
    }

    static Timer timer(int type, int status, int remainingSeconds) {
        Timer timer = new Timer();
        timer.type = type;
        timer.status = status;
        timer.remainingSeconds = remainingSeconds;
        return timer;
    }

    /** Leaves the app and comes back after the given time: onStart asks for the popup (bit 1). */
    static boolean showsOnReturnAfter(MainActivity main, int seconds) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // The test's own stand-in for a held popup (the ad stand-in never loads one); it goes
        // again before the show runs.
        AdState.interstitialAd.third = new Object();
        long next = AdState.nextPopupTime;
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        AdState.interstitialAd.third = null;
        instrumentation.callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return AdState.nextPopupTime != next;
    }

    @Before
    @After
    public void noStoredCredits() {
        // SecurePrefs is one instance for the process: its prefs outlive each test.
        Settings2.securePrefs.prefs.edit().clear().commit();
    }

    @Test
    public void returningAfterTheHoldoffAsksForThePopup() {
        MainActivity main = AppStartTest.start();
        AdState.nextPopupTime = 0;
        // The stand-in never has a popup.
        assertFalse(shows(1));
        assertFalse(AdState.interstitialAd.advertLoaded());
        // Its failed load waits for a retry.
        RetryScheduler retry = (RetryScheduler) AdState.interstitialAd.second;
        assertTrue(((Handler) retry.host.handler).hasCallbacks(retry.retryRunnable));
        // restore_popup_holdoff: 60 s away.
        assertFalse(showsOnReturnAfter(main, 30));
        assertTrue(showsOnReturnAfter(main, 61));
    }

    @Test
    public void thePopupShowsOnlyWhenEveryConditionHolds() {
        AppStartTest.start();
        AdState.nextPopupTime = 0;
        // The test's own stand-in for a held popup (the ad stand-in never loads one); it goes
        // again before the show runs.
        AdState.interstitialAd.third = new Object();
        assertTrue(shows(1));
        // Not again within popup_ad_interval (300 s).
        assertFalse(shows(1));
        AdState.nextPopupTime = 0;
        // Only the action bits on in remote config: action_show_timer (64) is off.
        assertFalse(shows(64));
        AdState.popupBlocked = true;
        assertFalse(shows(1));
        AdState.popupBlocked = false;
        // No alerting timer, and no running countdown within popup_holdoff_expiry (15 s).
        Timer.timers.add(timer(0, 2, 100));
        assertFalse(shows(1));
        Timer.timers.set(0, timer(0, 1, 15));
        assertFalse(shows(1));
        Timer.timers.set(0, timer(1, 1, 15));
        assertTrue(shows(1));
        AdState.nextPopupTime = 0;
        Timer.timers.set(0, timer(0, 1, 16));
        assertTrue(shows(1));
        AdState.nextPopupTime = 0;
        Timer.timers.clear();
        // No popup held.
        AdState.interstitialAd.third = null;
        assertFalse(shows(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
