package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The "Data" prefs: each value is stored as encode(String) and read back through the typed
 * getters, which fall back to the default when the key is missing or its value does not parse.
 */
public class SecurePrefs {
    public static SecurePrefs instance;

    public final SharedPreferences prefs;
    private final byte[] key;

    public SecurePrefs(Context context, SharedPreferences prefs) {
        this.prefs = prefs;
        this.key = context.getPackageName().getBytes(StandardCharsets.UTF_8);
    }

    /** A plain reversible encoding: the bytes XORed with the package name, then Base64. */
    public String encode(String value) {
        return Base64.encodeToString(xor(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private String decode(String stored) {
        return new String(xor(Base64.decode(stored, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private byte[] xor(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= key[i % key.length];
        return bytes;
    }

    public String getString(String name, String defaultValue) {
        String stored = prefs.getString(name, null);
        if (stored == null) return defaultValue;
        try {
            return decode(stored);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    public int getInt(String name, int defaultValue) {
        try {
            return Integer.parseInt(getString(name, Integer.toString(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long getLong(String name, long defaultValue) {
        try {
            return Long.parseLong(getString(name, Long.toString(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        return Boolean.parseBoolean(getString(name, Boolean.toString(defaultValue)));
    }
}
