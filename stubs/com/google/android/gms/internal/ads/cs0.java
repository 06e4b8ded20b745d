/**
 * Stand-in for a Google Mobile Ads internal network-type observer (e = report a network type),
 * as the unused kind 7 of app.ui.MultiReceiver names it.
 */
package com.google.android.gms.internal.ads;

public class cs0 {
    public static void e(int networkType, cs0 observer) {
    }
}
