/**
 * Stand-in for a Google Mobile Ads internal future listener, as the unused future role of
 * app.ui.ReceiverBase makes it.
 */
package com.google.android.gms.internal.ads;

public class ik0 {
    public ik0(int kind, Object target) {
    }
}
