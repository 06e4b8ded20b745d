package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google Mobile Ads internal result type, as TaggedWrapper names it.
 */
public interface u6_2 {
}
