/**
 * Stand-in for Google Mobile Ads' QueryInfoGenerationCallback as TaggedWrapper's unused banner
 * query-info role names it.
 */
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
}
