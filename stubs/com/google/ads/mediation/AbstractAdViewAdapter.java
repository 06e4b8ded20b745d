/**
 * Stand-in for Google Mobile Ads' mediation banner adapter, named by the dead mediation
 * constructor of app.adverts.BannerAdListener. Type only; nothing in the app runs it.
 */
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
