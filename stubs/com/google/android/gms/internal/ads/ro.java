/**
 * Stand-in for Google Mobile Ads' internal query-info generator (Q = generate), as TaggedWrapper's
 * unused banner role names it.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class ro {
    public ro(Context context, AdFormat format, Object request, Object extras, int flags) {
    }

    public void Q(QueryInfoGenerationCallback callback) {
    }
}
