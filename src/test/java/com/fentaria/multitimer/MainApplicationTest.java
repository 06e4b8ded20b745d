/*
 * Checks the wiring the application sets up as it starts: Settings2 uses the one SecurePrefs
 * instance and the "Settings" preferences, SecurePrefs decodes stored values and falls back to
 * defaults for absent keys, onCreate maps the stored darkMode to the night mode, and the worker
 * handler runs posted work.
 */
package com.fentaria.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatDelegate;

import app.config.SecurePrefs;
import app.timer.Settings2;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @Test
    public void startSetsUpPrefsNightModeAndWorker() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        SecurePrefs secure = Settings2.securePrefs;
        assertSame(SecurePrefs.instance, secure);
        assertSame(Settings2.prefs, app.getSharedPreferences("Settings", 0));

        // Both values go in through encode, so the raw stored strings differ from the plain ones,
        // and the typed getters decode them back.
        secure.prefs.edit().putString("numCredits", secure.encode("7"))
                .putString("consentFlag", secure.encode("yes")).commit();
        assertEquals(7, secure.getInt("numCredits", 0));
        assertEquals("yes", secure.getString("consentFlag", null));
        // lastCreditUpdated was never written, so the supplied default comes back.
        assertEquals(42L, secure.getLong("lastCreditUpdated", 42L));
        assertTrue(!secure.prefs.getString("numCredits", "").equals("7"));
        // The one SecurePrefs outlives this test's application: leave no credits to later tests.
        secure.prefs.edit().clear().commit();

        // onCreate runs again after each write so it reads the new darkMode: 1 gives
        // MODE_NIGHT_YES and 2 gives MODE_NIGHT_NO.
        Settings2.prefs.edit().putInt("darkMode", 1).commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Settings2.prefs.edit().putInt("darkMode", 2).commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        AtomicBoolean ran = new AtomicBoolean();
        MainApplication.workerHandler.post(() -> ran.set(true));
        // The worker has its own looper, which idling the main looper does not drain, so it is
        // idled directly.
        shadowOf(MainApplication.workerHandler.getLooper()).idle();
        assertTrue(ran.get());
    }
}
