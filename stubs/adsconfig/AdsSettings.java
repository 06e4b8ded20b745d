// Stand-in for an obfuscated Google Mobile Ads SDK internal (play-services-ads, not served by
// Maven Central), named by the dead ad-SDK roles of app.timer.LifecycleHelper. Only the members
// that file calls; nothing in the app runs them.
package adsconfig;

import java.util.HashMap;
import java.util.Map;

/** The SDK's flag values by flag key. */
public final class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();
    public final Map<Object, Object> flags = new HashMap<>();
}
