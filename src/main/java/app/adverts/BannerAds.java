/*
 * Holds the banner-ad state of one activity and tears it down. The constructor builds the request
 * task, then the retry scheduler that forwards retries to it, and then measures the screen.
 * cancelBanner removes both queued runnables from their handlers before it destroys the live ad
 * view and every ad view left in the container, then drops the references.
 */
package app.adverts;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.fentaria.multitimer.R;
import com.google.android.gms.ads.AdView;

import app.timer.BaseTimerActivity;
import app.ui.AdEnvironment;
import logging.AppLog;

/**
 * Banner-ad state for one activity: container, ad view, retry scheduler,
 * load timeout and the banner size taken from the screen.
 */
public final class BannerAds {

    public final AdEnvironment adHost;
    public final RetryScheduler retryScheduler;
    public final AdRequestTask requestTask;

    public final int bannerWidth;
    public final float density;

    public long refreshInterval = -1L;
    public FrameLayout bannerContainer = null;
    public AdView adView = null;
    public BannerAdListener pendingAd = null;
    public boolean paused = false;
    public long loadedMillis = 0;
    public long showStartMillis = 0;
    public long shownMillis = 0;

    // ---------------- Constructor ----------------
    public BannerAds(AdEnvironment adHost, BaseTimerActivity activity, Integer testAdsResId) {
        this.adHost = adHost;

        // Built before retryScheduler because the scheduler's retry listener wraps this same task.
        requestTask = new AdRequestTask(
                14, this);

        // A null testAdsResId falls back to R.array.test_ads_banner; any non-null id replaces it.
        retryScheduler = new RetryScheduler(adHost,
                testAdsResId != null ? testAdsResId : R.array.test_ads_banner,
                new app.timer.ForwardingListener(1, requestTask)
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ (API 30)
            Rect bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
            // The shorter side is used so the width does not depend on orientation: a 1080 x 2400
            // window gives 1080 in portrait and in landscape.
            bannerWidth = Math.min(bounds.width(), bounds.height());
            density = activity.getResources().getDisplayMetrics().density;
        } else {
            // Below Android 11
            android.view.Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            bannerWidth = Math.min(dm.widthPixels, dm.heightPixels);
            density = dm.density;
        }
    }

    // ---------------- Lifecycle ----------------

    /** Cancels any in-flight request, destroys the current banner ad, and resets state. */
    public final void cancelBanner() {
        // The queued retry and request runnables are removed next, before any view is destroyed,
        // so neither can run against the state cleared below.
        AppLog.info((String) adHost.tag, "cancelBannerAd");
        ((Handler) retryScheduler.host.handler).removeCallbacks(retryScheduler.retryRunnable);
        ((Handler) adHost.handler).removeCallbacks(requestTask);
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        pendingAd = null;
        if (bannerContainer != null) {
            // Always takes index 0, because removing a child shifts the rest down; the loop ends
            // when the container is empty, and each child must be an AdView or the cast throws.
            while (bannerContainer.getChildCount() > 0) {
                AdView row = (AdView) bannerContainer.getChildAt(0);
                row.destroy();
                bannerContainer.removeViewAt(0);
            }
            bannerContainer = null;
        }
    }
}
