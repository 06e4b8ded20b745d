package app.ads2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.j_2;

import com.google.android.gms.internal.ads.kw0;
import com.google.android.gms.internal.ads.ss;

import logging.Logger2;
import app.plans.PlanSelectCallback;

/**
 * Requests the banner once the ad view has been laid out and its width is known.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final j_2 holder;
    public final String requestId;

    public BannerLayoutListener(j_2 holder, String requestId) {
        this.holder = holder;
        this.requestId = requestId;
    }

    @Override
    public final void onGlobalLayout() {
        BannerAds banner = (BannerAds) holder.t;
        m3.j_2 adView = banner.adView;
        if (adView == null) return;

        // Removed on the first layout that finds an ad view, so each listener issues at most one
        // request.
        adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (((BannerAds) holder.t).adView.getAdSize() == null) {
            BannerAds ads = (BannerAds) holder.t;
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
            m3.g_2 unusedSize = m3.g_2.i;
            kw0 unusedClient = ss.b;
            Resources resources;
            DisplayMetrics displayMetrics;
            int screenHeightDp;
            if (context != null && (resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
                    .getResources()) != null && (displayMetrics = resources.getDisplayMetrics()) != null
                    && resources.getConfiguration() != null) {
                screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            } else {
                // -1 marks missing display information and selects the fixed size m3.g_2.k.
                screenHeightDp = -1;
            }
            // Anchored banner height: scaled by width, at most 15% of the screen height, kept within 50..90 dp
            m3.g_2 adSize;
            if (screenHeightDp == -1) {
                adSize = m3.g_2.k;
            } else {
                int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
                // For example, adWidth 392 and screenHeightDp 800 give min(61, 90) = 61, which is
                // above 50, so 61. adWidth 700 gives round(86.5) = 87.
                int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                        : adWidth > 632 ? 81
                        : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F) : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxHeight),
                        50);
                adSize = new m3.g_2(adWidth, adHeight);
            }
            adSize.d = true;
            ((BannerAds) holder.t).adView.setAdSize(adSize);
            // The container's minimum height is set from the chosen size before the load starts.
            ads.bannerContainer.setMinimumHeight(adSize.a((Context) ads.adHost.context));
            Logger2.info((String) ((BannerAds) holder.t).adHost.tag, "requestBannerAd->request id (" + adSize + "): " + requestId);

            try {
                PlanSelectCallback callback = new PlanSelectCallback(12);
                m3.f_2 adRequest = new m3.f_2(callback);
                m3.j_2 bannerView = ((BannerAds) holder.t).adView;
                bannerView.b(adRequest);
            } catch (Exception exception) {
                Logger2.error((String) ((BannerAds) holder.t).adHost.tag, "requestBannerAd->loadAd exception: " + exception.getMessage());
                exception.printStackTrace();
                // If loadAd throws, timeoutRunnable runs after 5 s and no request is issued in the
                // meantime.
                BannerAds retryBanner = (BannerAds) holder.t;
                ((Handler) retryBanner.adHost.handler).postDelayed(retryBanner.timeoutRunnable, 5000L);
            }
        }
    }
}
