/*
 * Runs one ad job chosen by kind against target, which each case casts to the type that job needs,
 * so a kind paired with the wrong target throws ClassCastException. Each load case picks its ad
 * unit id from the scheduler's adUnitIds at its current index. It hands this task and that id to
 * the load callback, so the callback can reach the same target later. An unknown kind falls
 * through the switch and does nothing.
 */
package app.adverts;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ui.AdEnvironment;
import consent.ConsentHolder;

/**
 * Ad requests; kind picks the job and target is what it acts on.
 * 13: tells the RetryScheduler's listener to request again. 14: requests a banner for BannerAds.
 * 15: loads an interstitial and 16 a rewarded ad for their ConsentHolder.
 */
public final class AdRequestTask implements Runnable {
    public final int kind;
    public final Object target;

    public AdRequestTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13:
                ((RetryScheduler) target).listener.onRetry();
                break;
            case 14: {
                BannerAds ads = (BannerAds) target;
                // Without a container there is nowhere to show the banner, so no view is created
                // and nothing is requested.
                if (ads.bannerContainer == null) break;
                // With adUnitIds of length 3 and index 1, the second id is used; a successful load
                // in BannerAdListener sets index back to 0.
                String unitId = ads.retryScheduler.adUnitIds[ads.retryScheduler.index];
                AdView adView = new AdView((Context) ads.adHost.context);
                adView.setAdUnitId(unitId);
                BannerAdListener listener = new BannerAdListener(0, this, unitId);
                adView.setAdListener(listener);
                // pendingAd marks this listener as the current request, and BannerAdListener acts
                // only on callbacks from that listener, so late callbacks from older requests are
                // ignored.
                ads.pendingAd = listener;
                ads.adView = adView;
                // The previous banner may still be a child here; a successful load later removes
                // older children from the front.
                ads.bannerContainer.addView(adView);
                // The size and the load follow once the container has been laid out.
                adView.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, unitId));
                break;
            }
            case 15: {
                ConsentHolder holder = (ConsentHolder) target;
                RetryScheduler scheduler = (RetryScheduler) holder.second;
                // Interstitial and rewarded requests read the scheduler from holder.second and the
                // context from the AdEnvironment in holder.fifth.
                String unitId = scheduler.adUnitIds[scheduler.index];
                InterstitialAd.load((Context) ((AdEnvironment) holder.fifth).context, unitId,
                        new AdRequest.Builder().build(), new InterstitialLoadCallback(this, unitId));
                break;
            }
            case 16: {
                ConsentHolder holder = (ConsentHolder) target;
                RetryScheduler scheduler = (RetryScheduler) holder.second;
                String unitId = scheduler.adUnitIds[scheduler.index];
                RewardedAd.load((Context) ((AdEnvironment) holder.fifth).context, unitId,
                        new AdRequest.Builder().build(), new RewardedLoadCallback(this, unitId));
                break;
            }
        }
    }
}
