package com.fentaria.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.adverts.RetryScheduler;
import app.timer.AdConfig;
import app.timer.AdState;
import app.timer.BaseTimerActivity;
import app.timer.Settings2;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's "Disable ads" (rewarded ad) and the ad-free credits. */
@RunWith(RobolectricTestRunner.class)
public class DisableAdsCreditsTest {
    /** Clicks the drawer's "Disable ads" item and returns the message of the dialog it shows. */
    static String disableAds(MainActivity main) {
        DrawerLayout drawer = (DrawerLayout) main.binding.drawer;
        drawer.openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.menuAds).performClick();
        // Robolectric draws no frames, so the drawer's closing slide is finished at once.
        drawer.closeDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Before
    @After
    public void noStoredCreditsAndNoNotice() {
        // SecurePrefs is one instance for the process: its prefs outlive each test.
        Settings2.securePrefs.prefs.edit().clear().commit();
        AdConfig.SHOW_NO_CREDITS_NAG.value = 0;
    }

    @Test
    public void disableAdsSaysNoAdIsAvailable() {
        MainActivity main = AppStartTest.start();
        // The rewarded ad's failed load waits for a retry.
        RetryScheduler retry = (RetryScheduler) AdState.rewardedAd.second;
        assertTrue(((Handler) retry.host.handler).hasCallbacks(retry.retryRunnable));
        assertEquals(main.getString(R.string.disableAdsAdNotAvailable), disableAds(main));
    }

    @Test
    public void creditsCountDownOnePerLoadAndKeepBannerAndPopupAway() {
        Settings2.saveCredits(3);
        // Three credit periods (10 s each) pass, but a load uses one credit at most.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        MainActivity main = AppStartTest.start();
        assertEquals(2, AdState.rewardCount);
        assertEquals(2, Settings2.securePrefs.getInt("numCredits", 0));
        FrameLayout adBanner = main.findViewById(R.id.adBanner);
        assertNull(AdState.banner);
        assertEquals(0, adBanner.getChildCount());
        long next = AdState.nextPopupTime;
        BaseTimerActivity.maybeShowAd(1);
        assertNull(AdState.interstitialAd);
        assertEquals(next, AdState.nextPopupTime);
        assertEquals(main.getString(R.string.menuAdsDisabled), ((TextView) main.findViewById(R.id.menuAds)).getText().toString());
        String times = main.getResources().getQuantityString(R.plurals.adDisableTimes, 1, "1");
        assertEquals(main.getResources().getQuantityString(R.plurals.adsDisabledAdNotAvailable, 2, times), disableAds(main));
    }

    @Test
    public void theOutOfCreditsNoticeShowsWhenTheLastCreditRunsOutAndTheConfigAllowsIt() {
        Settings2.saveCredits(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppStartTest.start();
        assertTrue(app.config.DialogQueueItem.queue.isEmpty());
        Settings2.saveCredits(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The value a remote config brought on an earlier run: the sync keeps it as its default.
        AdConfig.SHOW_NO_CREDITS_NAG.value = 1;
        MainActivity main = AppStartTest.start();
        assertEquals(0, AdState.rewardCount);
        Dialog notice = SettingsDrawerExitTest.shownDialog();
        assertEquals(main.getString(R.string.outOfCreditsNag), ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
    }
}
