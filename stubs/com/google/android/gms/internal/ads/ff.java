// Stand-in for an obfuscated Google Mobile Ads SDK internal (play-services-ads, not served by
// Maven Central), named by the dead ad-SDK roles of app.timer.LifecycleHelper. Only the members
// that file calls; nothing in the app runs them.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The SDK's flag keys. */
public final class ff {
    public static final bf H0 = new bf();
    // x9 and a(Context): named by the dead banner role of app.adapter.TaggedWrapper.
    public static final bf x9 = new bf();

    public static void a(Context context) {
    }

    private ff() {
    }
}
