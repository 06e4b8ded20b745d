/**
 * Stand-in for a Google Mobile Ads internal callback interface (b = deliver a result), as
 * TaggedWrapper names it.
 */
package com.google.android.gms.internal.ads;

public interface s6_2 {
    void b(u6_2 result);
}
