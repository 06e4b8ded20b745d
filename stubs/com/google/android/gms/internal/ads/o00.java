/**
 * Stand-in for a Google Mobile Ads internal future listener, as the unused
 * app.ui.ReceiverBase.addListener makes it.
 */
package com.google.android.gms.internal.ads;

public class o00 {
    public o00(gt task, ft callback, int kind, int flags) {
    }
}
