package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

import app.common.Feature;

/**
 * The app's remote-config number (AdConfig). Kind 1 is a count, held as an Integer; kind 2 is a
 * duration given in seconds and held in ms as a Long, as its readers add it to the clock.
 */
public final class p41 extends Feature {
    public final int kind;

    public p41(int defaultValue, int kind, String key) {
        super(kind == 2 ? (Object) (defaultValue * 1000L) : (Object) defaultValue, key);
        this.kind = kind;
    }

    public p41(String key, Integer defaultValue) {
        super(defaultValue, key);
        this.kind = 1;
    }

    @Override
    public void load(SharedPreferences preferences) {
        if (kind == 2) {
            value = (long) preferences.getInt((String) key, (int) (long) (Long) defaultValue);
        } else {
            value = preferences.getInt((String) key, (Integer) defaultValue);
        }
    }
}
