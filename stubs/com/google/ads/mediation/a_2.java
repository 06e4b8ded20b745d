/**
 * Stand-in for Google Mobile Ads' mediation ad mapper (m = override impression recording,
 * n = override click handling), named by the dead mediation branches of app.adverts.BannerAdListener.
 */
package com.google.ads.mediation;

public class a_2 {
    public boolean m;
    public boolean n;
}
