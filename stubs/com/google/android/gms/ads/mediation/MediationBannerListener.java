/**
 * Stand-in for Google Mobile Ads' MediationBannerListener, named by the dead mediation
 * constructor of app.adverts.BannerAdListener. Type only.
 */
package com.google.android.gms.ads.mediation;

public interface MediationBannerListener {
}
