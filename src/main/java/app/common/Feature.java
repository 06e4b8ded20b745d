package app.common;

import android.content.SharedPreferences;

/**
 * A remote-config backed setting: key, its default and its current value. ConfigSync hands the
 * values to remote config as defaults (so value starts as the default) and copies the fetched
 * values into the "Config" prefs; load reads them back from there.
 */
public abstract class Feature {
    public final Object key;
    public final Object defaultValue;
    public Object value;

    public Feature(Object defaultValue, String key) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public abstract void load(SharedPreferences preferences);
}
