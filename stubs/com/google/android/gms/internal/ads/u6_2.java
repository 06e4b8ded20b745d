/**
 * Stand-in for a Google Mobile Ads internal result type, as TaggedWrapper names it.
 */
package com.google.android.gms.internal.ads;

public interface u6_2 {
}
