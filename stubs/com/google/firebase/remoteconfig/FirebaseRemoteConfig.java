// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config,
// firebase-config, not served by Maven Central), on the real com.google.android.gms.tasks.
// There is no server: the defaults are kept and returned, a fetch completes with nothing new and
// activate applies nothing (false), so every value comes from the defaults or is the static one.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    // Activated remote values: nothing is ever fetched, so this stays empty.
    private final Map<String, String> activated = new HashMap<>();
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults; values are kept as their strings. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            this.defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        return fetch(settings.getMinimumFetchIntervalInSeconds());
    }

    /** No server to ask: completes with nothing new. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so nothing new is activated. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String value = activated.get(key);
        if (value != null) {
            return new Value(value, VALUE_SOURCE_REMOTE);
        }
        value = defaults.get(key);
        if (value != null) {
            return new Value(value, VALUE_SOURCE_DEFAULT);
        }
        return new Value(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC);
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Set<String> keys = new HashSet<>(defaults.keySet());
        keys.addAll(activated.keySet());
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : keys) {
            all.put(key, getValue(key));
        }
        return all;
    }

    public synchronized String getString(String key) {
        String value = activated.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        if (value == null) {
            Log.w(TAG, String.format("No value of type '%s' exists for parameter key '%s'.", "String", key));
            return DEFAULT_VALUE_FOR_STRING;
        }
        return value;
    }

    /** The activated value, else the default, when it reads as a long; else 0. */
    public synchronized long getLong(String key) {
        Long value = parseLong(activated.get(key));
        if (value == null) {
            value = parseLong(defaults.get(key));
        }
        if (value == null) {
            Log.w(TAG, String.format("No value of type '%s' exists for parameter key '%s'.", "Long", key));
            return DEFAULT_VALUE_FOR_LONG;
        }
        return value;
    }

    public synchronized double getDouble(String key) {
        Double value = parseDouble(activated.get(key));
        if (value == null) {
            value = parseDouble(defaults.get(key));
        }
        if (value == null) {
            Log.w(TAG, String.format("No value of type '%s' exists for parameter key '%s'.", "Double", key));
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
        return value;
    }

    public synchronized boolean getBoolean(String key) {
        Boolean value = parseBoolean(activated.get(key));
        if (value == null) {
            value = parseBoolean(defaults.get(key));
        }
        if (value == null) {
            Log.w(TAG, String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", key));
            return DEFAULT_VALUE_FOR_BOOLEAN;
        }
        return value;
    }

    private static Long parseLong(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Long.valueOf(text.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private static Double parseDouble(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private static Boolean parseBoolean(String text) {
        if (text == null) {
            return null;
        }
        if (TRUE_PATTERN.matcher(text.trim()).matches()) {
            return Boolean.TRUE;
        }
        if (FALSE_PATTERN.matcher(text.trim()).matches()) {
            return Boolean.FALSE;
        }
        return null;
    }

    private static final class Value implements FirebaseRemoteConfigValue {

        private final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public long asLong() {
            if (source == VALUE_SOURCE_STATIC) {
                return DEFAULT_VALUE_FOR_LONG;
            }
            Long parsed = parseLong(value);
            if (parsed == null) {
                throw new IllegalArgumentException("[Value: " + value.trim() + "] cannot be converted to a long.");
            }
            return parsed;
        }

        @Override
        public double asDouble() {
            if (source == VALUE_SOURCE_STATIC) {
                return DEFAULT_VALUE_FOR_DOUBLE;
            }
            Double parsed = parseDouble(value);
            if (parsed == null) {
                throw new IllegalArgumentException("[Value: " + value.trim() + "] cannot be converted to a double.");
            }
            return parsed;
        }

        @Override
        public String asString() {
            return source == VALUE_SOURCE_STATIC ? DEFAULT_VALUE_FOR_STRING : value;
        }

        @Override
        public boolean asBoolean() {
            if (source == VALUE_SOURCE_STATIC) {
                return DEFAULT_VALUE_FOR_BOOLEAN;
            }
            Boolean parsed = parseBoolean(value);
            if (parsed == null) {
                throw new IllegalArgumentException("[Value: " + value.trim() + "] cannot be converted to a boolean.");
            }
            return parsed;
        }

        @Override
        public int getSource() {
            return source;
        }
    }
}
