// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, play-services-ads,
// not served by Maven Central). The error every load of the stand-ins reports.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
