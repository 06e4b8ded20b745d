package com.google.ads.mediation;

/**
 * Stand-in for Google Mobile Ads' mediation banner adapter, named by the dead mediation
 * constructor of app.ads2.AdCallbackTask. Type only; nothing in the app runs it.
 */
public abstract class AbstractAdViewAdapter {
}
