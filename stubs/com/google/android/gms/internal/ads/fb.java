/**
 * Stand-in for a Google Mobile Ads internal receiver target (H = a mode, c = handle the
 * broadcast), as the unused kind 6 of app.ui.MultiReceiver names it.
 */
package com.google.android.gms.internal.ads;

public class fb {
    public static int H;

    public void c(int mode) {
    }
}
