// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads SDK,
// play-services-ads, not served by Maven Central). The stand-ins create none.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
