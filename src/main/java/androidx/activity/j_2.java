package androidx.activity;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads2.AdCallbackTask;
import app.ads2.BannerAds;
import app.ads2.BannerLayoutListener;
import app.ads2.InterstitialLoadCallback;
import app.ads2.RetryScheduler;
import app.ads2.RewardedLoadCallback;
import app.ui.AdEnvironment;
import consent.ConsentHolder;

/**
 * The app's merged ad Runnable; kind picks the job and t is what it acts on.
 * 13: tells the RetryScheduler's listener to request again. 14: requests a banner for BannerAds.
 * 15: loads an interstitial and 16 a rewarded ad for their ConsentHolder.
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object t;

    public j_2(int kind, Object t) {
        this.kind = kind;
        this.t = t;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13:
                ((RetryScheduler) t).listener.onFinished();
                break;
            case 14: {
                BannerAds ads = (BannerAds) t;
                if (ads.bannerContainer == null) break;
                String unitId = ads.adManager.labels[ads.adManager.index];
                AdView adView = new AdView((Context) ads.adHost.context);
                adView.setAdUnitId(unitId);
                AdCallbackTask listener = new AdCallbackTask(0, this, unitId);
                adView.setAdListener(listener);
                ads.pendingAd = listener;
                ads.adView = adView;
                ads.bannerContainer.addView(adView);
                // The size and the load follow once the container has been laid out.
                adView.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, unitId));
                break;
            }
            case 15: {
                ConsentHolder holder = (ConsentHolder) t;
                RetryScheduler scheduler = (RetryScheduler) holder.second;
                String unitId = scheduler.labels[scheduler.index];
                InterstitialAd.load((Context) ((AdEnvironment) holder.fifth).context, unitId,
                        new AdRequest.Builder().build(), new InterstitialLoadCallback(this, unitId));
                break;
            }
            case 16: {
                ConsentHolder holder = (ConsentHolder) t;
                RetryScheduler scheduler = (RetryScheduler) holder.second;
                String unitId = scheduler.labels[scheduler.index];
                RewardedAd.load((Context) ((AdEnvironment) holder.fifth).context, unitId,
                        new AdRequest.Builder().build(), new RewardedLoadCallback(this, unitId));
                break;
            }
        }
    }
}
