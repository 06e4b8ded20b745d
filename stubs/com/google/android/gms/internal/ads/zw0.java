/**
 * Stand-in for a Google Mobile Ads internal util (a = the SDK level), as the unused kind 7 of
 * app.ui.MultiReceiver reads it.
 */
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class zw0 {
    public static final int a = Build.VERSION.SDK_INT;

    private zw0() {
    }
}
