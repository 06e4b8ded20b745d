// Stand-in for an obfuscated Google Mobile Ads SDK internal (play-services-ads, not served by
// Maven Central), named by the dead ad-SDK roles of app.timer.LifecycleHelper. Only the members
// that file calls; nothing in the app runs them.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.timer.LifecycleHelper;

public final class dl implements Runnable {
    public final LifecycleHelper helper;
    public final int kind;
    public final Context context;

    public dl(LifecycleHelper helper, int kind, Context context) {
        this.helper = helper;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
    }
}
