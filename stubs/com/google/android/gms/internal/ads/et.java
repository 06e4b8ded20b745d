/**
 * Stand-in for Google Mobile Ads' internal settable future (c = set the value or the failure), as
 * the unused roles of TaggedWrapper and ReceiverBase name it.
 */
package com.google.android.gms.internal.ads;

public class et {
    public boolean c(Object valueOrFailure) {
        return false;
    }
}
