// Stand-in for com.google.android.gms.ads.ResponseInfo (Google Mobile Ads SDK, play-services-ads,
// not served by Maven Central). Only named by LoadAdError; no response is ever received, so no
// instance exists.
package com.google.android.gms.ads;

public final class ResponseInfo {

    private ResponseInfo() {
    }
}
