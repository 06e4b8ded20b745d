/*
 * Routes preference reads and writes for strings, ints and booleans to Settings2.prefs; this store
 * overrides no other value types.
 */
package prefs;

import androidx.preference.PreferenceDataStore;

import app.timer.Settings2;

/**
 * Keeps preference values in the app's settings (Settings2.prefs).
 */
public final class PrefsDataStore extends PreferenceDataStore {
    @Override
    public final void putString(String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following get already sees the new value.
        Settings2.prefs.edit().putString(key, value).apply();
    }

    @Override
    public final String getString(String key, String defValue) {
        // Returns defValue when the key has never been written.
        return Settings2.prefs.getString(key, defValue);
    }

    @Override
    public final void putInt(String key, int value) {
        Settings2.prefs.edit().putInt(key, value).apply();
    }

    @Override
    public final int getInt(String key, int defValue) {
        return Settings2.prefs.getInt(key, defValue);
    }

    @Override
    public final void putBoolean(String key, boolean value) {
        Settings2.prefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        return Settings2.prefs.getBoolean(key, defValue);
    }
}
