/*
 * Sizes and loads the banner on the first global layout that finds a live AdView. It unregisters
 * itself at once, and only when the AdView has no size yet does it pick an anchored adaptive size
 * from the container width in dp. It then sets the container's minimum height to match and calls
 * loadAd, and a throw from loadAd falls back to a delayed requestTask.
 */
package app.adverts;

import android.content.Context;
import android.os.Handler;
import android.view.ViewTreeObserver;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import logging.AppLog;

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
        // Returns while still registered, so a later layout pass tries again.
        if (adView == null) return;

        adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (adView.getAdSize() == null) {
            int w = banner.bannerContainer.getWidth();
            int containerWidth;
            // A container not laid out yet reports width 0, so the stored bannerWidth stands in;
            // for example, 1080 px at density 2.75 gives 392 dp.
            if (w == 0) {
                containerWidth = banner.bannerWidth;
            } else {
                containerWidth = w;
            }

            int adWidth = (int)(containerWidth / banner.density);
            Context context = (Context) banner.adHost.context;
            // Anchored banner height: scaled by width, at most 15% of the screen height, kept within 50..90 dp
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
            adView.setAdSize(adSize);
            banner.bannerContainer.setMinimumHeight(adSize.getHeightInPixels(context));
            AppLog.info((String) banner.adHost.tag, "requestBannerAd->request id (" + adSize + "): " + adUnitId);

            try {
                adView.loadAd(new AdRequest.Builder().build());
            } catch (Exception exception) {
                AppLog.error((String) banner.adHost.tag, "requestBannerAd->loadAd exception: " + exception.getMessage());
                exception.printStackTrace();
                // If loadAd throws, requestTask runs after 5 s and no request is issued in the
                // meantime.
                ((Handler) banner.adHost.handler).postDelayed(banner.requestTask, 5000L);
            }
        }
    }
}
