// Stand-in for an obfuscated Google Mobile Ads SDK internal (play-services-ads, not served by
// Maven Central), named by the dead ad-SDK roles of app.timer.LifecycleHelper. Only the members
// that file calls; nothing in the app runs them.
package com.google.android.gms.internal.ads;

public abstract class ft0 {
    public abstract void f0(boolean value);

    public abstract boolean i();

    public abstract void h0(Throwable t);
}
