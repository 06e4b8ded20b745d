package com.fentaria.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.robolectric.RuntimeEnvironment;

import com.fentaria.common.adverts.ConsentManagement$ConsentActivity;
import com.fentaria.common.adverts.ConsentManagement$PrivacyOptionsActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import app.timer.AdState;
import app.timer.Settings2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Consent at start, the consent form and the privacy options. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    @Before
    @After
    public void noStoredCredits() {
        // SecurePrefs is one instance for the process: its prefs outlive each test.
        Settings2.securePrefs.prefs.edit().clear().commit();
    }

    @After
    public void noForm() {
        UserMessagingPlatform.offerConsentForm(null);
    }

    /** Runs the main looper until the ads SDK's init thread has handed over TaskRunnable(4). */
    static void awaitAds() throws InterruptedException {
        for (int i = 0; i < 200 && !AdState.adsLoaded; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AdState.adsLoaded);
    }

    /** The intent of the last activity of this type that was started from the application context. */
    static Intent started(Class<?> type) {
        Intent found = null;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent().getClassName().equals(type.getName())) found = intent;
        }
        return found;
    }

    @Test
    public void withoutNetworkTheConsentFailureStartsTheAds() {
        MainActivity main = AppStartTest.start();
        assertTrue(AdState.adsLoaded);
        assertNotNull(AdState.rewardedAd);
        assertNotNull(AdState.banner);
        assertNull(started(ConsentManagement$ConsentActivity.class));
        assertFalse(Settings2.privacyRequired);
    }

    @Test
    public void anOfferedFormHoldsTheAdsUntilItClosesAndShowsAgainFromPrivacyOptions() throws Exception {
        List<Activity> shownIn = new ArrayList<>();
        UserMessagingPlatform.offerConsentForm((activity, listener) -> {
            shownIn.add(activity);
            listener.onConsentFormDismissed(null);
        });
        MainActivity main = AppStartTest.start();
        // The loader gave up waiting (15 s): no ads before the form closes.
        assertFalse(AdState.adsLoaded);
        assertTrue(Settings2.privacyRequired);
        Intent consent = started(ConsentManagement$ConsentActivity.class);
        Activity consentActivity = Robolectric.buildActivity(ConsentManagement$ConsentActivity.class, consent).setup().get();
        assertEquals(consentActivity, shownIn.get(0));
        assertTrue(consentActivity.isFinishing());
        awaitAds();

        // Settings show the privacy options only when required; a click starts their activity.
        ((DrawerLayout) main.binding.drawer).openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.menuSettings).performClick();
        // Robolectric draws no frames, so the drawer's closing slide is finished at once.
        ((DrawerLayout) main.binding.drawer).closeDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        View selector = main.findViewById(R.id.settingsPrivacySelector);
        assertTrue(selector.isShown());
        selector.performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsentManagement$PrivacyOptionsActivity.class.getName(), privacy.getComponent().getClassName());
        Activity privacyActivity = Robolectric.buildActivity(ConsentManagement$PrivacyOptionsActivity.class, privacy).setup().get();
        assertEquals(privacyActivity, shownIn.get(1));
        assertTrue(privacyActivity.isFinishing());
    }
}
