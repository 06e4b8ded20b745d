/*
 * Static holder for settings shared across screens, backed by a plain SharedPreferences and by a
 * SecurePrefs whose values are stored encoded. Both fields must be set before any method here that
 * uses them runs. Changing the grid columns or calling reload runs every Runnable in
 * gridListeners, which is how the grids redraw.
 */
package app.timer;

import android.content.SharedPreferences;
import android.media.RingtoneManager;

import app.config.SecurePrefs;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class Settings2 {
    static final public String defaultRingtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString();

    public static SharedPreferences prefs = null;
    public static SecurePrefs securePrefs = null;
    public static boolean initialized = false;
    public static int maxColumns = 4;
    // Set when the consent SDK requires a privacy-options entry; reset on each load.
    public static boolean privacyRequired = false;
    /**
     * GridRunnable mode 1 registers itself here; every entry runs on each column change or reload.
     */
    final static public List<Runnable> gridListeners = Collections.synchronizedList(new LinkedList<>());

    /**
     * Clamped to the range 2 to maxColumns: a stored 1 gives 2, a stored 6 gives 4 when maxColumns
     * is 4, and a missing key gives 2.
     */
    public static int gridColumns() {
        final int value = Math.max(prefs.getInt("gridColumns", 2), 2);
        return Math.min(value, maxColumns);
    }

    /**
     * The raw value is stored unclamped; gridColumns clamps it on read.
     */
    static public void setGridColumns(int gridColumns) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("gridColumns", gridColumns);
        edit.apply();
        // Listeners run right after apply, and the in-memory prefs already hold the new value, so
        // they read it.
        for (Runnable l : gridListeners) l.run();
    }

    /**
     * Lets the screens redraw after a display setting (such as a timer colour) changed.
     */
    static public void reload() {
        for (Runnable l : gridListeners) l.run();
    }

    static public void saveCredits(final int newCredits) {
        SharedPreferences.Editor edit = securePrefs.prefs.edit();
        // The value is stored as an encoded string, with the time of the update stored alongside
        // the credit count.
        edit.putString("numCredits", securePrefs.encode(Integer.toString(newCredits)));
        edit.putString("lastCreditUpdated", securePrefs.encode(Long.toString(System.currentTimeMillis())));
        // commit writes synchronously before returning.
        edit.commit();
    }

    static public void saveRatingCount(int newRatingCount) {
        SharedPreferences.Editor edit = securePrefs.prefs.edit();
        edit.putString("ratingCount", securePrefs.encode(Integer.toString(newRatingCount)));
        edit.commit();
    }

    static public void saveConsent() {
        SharedPreferences.Editor edit = securePrefs.prefs.edit();
        edit.putString("consentFlag", securePrefs.encode("com.fentaria.multitimer"));
        edit.commit();
    }
}
