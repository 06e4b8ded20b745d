// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, play-services-ads,
// not served by Maven Central). The error every load of the stand-ins reports.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    /** Null here: no ad server ever answered. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
