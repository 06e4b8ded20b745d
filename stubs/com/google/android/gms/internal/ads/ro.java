/**
 * Stand-in for Google Mobile Ads' internal query-info generator (Q = generate), as TaggedWrapper's
 * unused banner role names it.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.AdType;
import app.prefs.SwipeTouchListener;

public class ro {
    public ro(Context context, AdType format, Object request, Object extras, int flags) {
    }

    public void Q(SwipeTouchListener callback) {
    }
}
