/**
 * Stand-in for a Google Mobile Ads internal display-info telephony callback, as the unused kind 7
 * of app.ui.MultiReceiver makes it.
 */
package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;

public class xq0 extends TelephonyCallback {
    public xq0(cs0 observer) {
    }
}
