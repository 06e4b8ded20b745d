/*
 * A Feature kept as an int in SharedPreferences but exposed as a boolean: the default and the
 * loaded value are true only for an int of 1, so 0 or 2 give false.
 */
package app.config;

import android.content.SharedPreferences;

import app.common.Feature;

public final class IntegerPreference extends Feature {

    public final int actionBit;

    public IntegerPreference(int actionBit, String key, Integer defValue) {
        super(defValue, key);
        this.actionBit = actionBit;
    }

    @Override
    public Object getDefaultValue()
    {
        return ((Integer) defaultValue) == 1;
    }

    @Override
    public void load(SharedPreferences preferences) {
        value = preferences.getInt((String)key, (Integer)defaultValue) == 1;
    }
}
