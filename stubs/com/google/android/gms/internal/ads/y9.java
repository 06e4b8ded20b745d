/**
 * Stand-in for a Google Mobile Ads internal receiver target (E = its handler, c = handle the
 * broadcast), as the unused kind 5 of app.ui.MultiReceiver names it.
 */
package com.google.android.gms.internal.ads;

import android.os.Handler;

public class y9 {
    public static Handler E;

    public void c() {
    }
}
