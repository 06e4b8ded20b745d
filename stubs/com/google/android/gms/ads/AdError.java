// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads SDK, play-services-ads,
// not served by Maven Central). Only the members the app calls.
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
