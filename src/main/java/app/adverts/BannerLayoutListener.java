package app.adverts;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import logging.AppLog;

/**
 * Requests the banner once the ad view has been laid out and its width is known.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AdRequestTask holder;
    public final String adUnitId;

    public BannerLayoutListener(AdRequestTask holder, String adUnitId) {
        this.holder = holder;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onGlobalLayout() {
        BannerAds banner = (BannerAds) holder.target;
        AdView adView = banner.adView;
        if (adView == null) return;

        // Removed on the first layout that finds an ad view, so each listener issues at most one
        // request.
        adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (((BannerAds) holder.target).adView.getAdSize() == null) {
            BannerAds ads = (BannerAds) holder.target;
            View bannerContainer = ads.bannerContainer;

            ads.getClass();
            int w = bannerContainer.getWidth();
            int containerWidth;
            // A width of 0 means the container has not been measured yet, so the stored
            // bannerWidth is used instead.
            if (w == 0) {
                containerWidth = ads.bannerWidth;
            } else {
                containerWidth = w;
            }

            // Pixels to dp, for example 1080 px / 2.75 = 392 dp.
            int adWidth = (int)((float)containerWidth / ads.density);
            Context context = (Context) ads.adHost.context;
            // Anchored banner height: scaled by width, at most 15% of the screen height, kept within 50..90 dp
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
            ((BannerAds) holder.target).adView.setAdSize(adSize);
            // The container's minimum height is set from the chosen size before the load starts.
            ads.bannerContainer.setMinimumHeight(adSize.getHeightInPixels((Context) ads.adHost.context));
            AppLog.info((String) ((BannerAds) holder.target).adHost.tag, "requestBannerAd->request id (" + adSize + "): " + adUnitId);

            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                AdView bannerView = ((BannerAds) holder.target).adView;
                bannerView.loadAd(adRequest);
            } catch (Exception exception) {
                AppLog.error((String) ((BannerAds) holder.target).adHost.tag, "requestBannerAd->loadAd exception: " + exception.getMessage());
                exception.printStackTrace();
                // If loadAd throws, requestTask runs after 5 s and no request is issued in the
                // meantime.
                BannerAds retryBanner = (BannerAds) holder.target;
                ((Handler) retryBanner.adHost.handler).postDelayed(retryBanner.requestTask, 5000L);
            }
        }
    }
}
