/**
 * Stand-in for Google Mobile Ads' AdFormat (ad format enum), as TaggedWrapper's unused banner
 * query-info role names it.
 */
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER
}
