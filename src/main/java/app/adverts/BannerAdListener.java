/*
 * Receives Mobile Ads SDK callbacks and routes each by kind. For kind 0 it drives the app's banner
 * through the BannerAds reached via the AdRequestTask holder. It posts BannerAdEvent codes to the
 * host handler and, on load or failure, updates the views, retry scheduler and refresh schedule,
 * but only while it is the banner's pendingAd. Kind 1 forwards close, failure, impression, open
 * and click to an nw listener, and other kinds report only load failures to a zd0 object.
 */
package app.adverts;

import android.os.Handler;
import android.os.RemoteException;


import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.fm;
import com.google.android.gms.internal.ads.nw;
import com.google.android.gms.internal.ads.vs;
import com.google.android.gms.internal.ads.zd0;

import logging.AppLog;
import app.timer.AdEvents;

public final class BannerAdListener extends AdListener {

	// kind 0: banner callbacks, 1: mediation adapter callbacks, otherwise a zd0 load callback
	public final Object target;
	public final int kind;
	/**
	 * For kind 0 and the other non-mediation kinds this is a string, logged on load or passed on
	 * failure; the mediation constructor puts the adapter here instead.
	 */
	public final Object extra;

	public BannerAdListener(int kind, Object target, String extra) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}

	/**
	 * Mediation form: kind is always 1. The arguments are stored swapped, so target holds the
	 * com.google.android.gms.ads.mediation.MediationBannerListener and extra holds the adapter.
	 */
	public BannerAdListener(AbstractAdViewAdapter target, com.google.android.gms.ads.mediation.MediationBannerListener extra) {
		kind = 1;
		this.target = extra;
		this.extra = target;
	}

	@Override
	public final void onAdClosed() {
        // Kind 1 breaks out of the switch into the block below, while kind 0 and any other kind
        // return inside it, so that block runs only for mediation.
        switch (kind) {
            case 1:
                break;

            case 0:
                // The holder's target is the BannerAds whose handler, request task, views and
                // retry state every kind 0 branch uses.
                AdRequestTask holder = (AdRequestTask) target;
                BannerAds banner = (BannerAds) holder.target;
                Handler handler = (Handler) banner.adHost.handler;
                // Both runnables go to the same handler, so the dispatch runs before
                // requestTask.
                handler.post(new BannerAdEvent(AdEvents.banner, 0));
                handler.post(banner.requestTask);
                return;

            default:
                return;
        }

        {
            // Forwards the close to the fm listener stored in t, logging a RemoteException instead
            // of letting it escape.
            nw listener = (nw) target;
            listener.getClass();
            AppLog.checkMainThread("#008 Must be called on the main UI thread.");
            vs.b("Adapter called onAdClosed.");
            try {
                fm iAdListener = (fm) listener.t;
                iAdListener.o();
            } catch (RemoteException e) {
                vs.i("#007 Could not call remote method.", e);
            }
            return;
        }
    }

	@Override
	public final void onAdFailedToLoad(LoadAdError error) {
        switch (kind) {
			// Any kind other than 0 and 1 converts the error with zd0.Y3 and passes extra cast to
			// String, so extra must hold a string here.
			default:
				((zd0)target).Z3(zd0.Y3(error), (String)extra);
				return;

			case 1:
				nw listener = (nw) target;
				// The mediation form hands the raw error to nw.i without the main-thread check the
				// other callbacks make.
				listener.i(error);
				return;

            case 0:
                AdRequestTask holder = (AdRequestTask) target;
                BannerAds banner = (BannerAds) holder.target;
                AdView adView = banner.adView;
                if (adView != null && this == banner.pendingAd) {
                    adView.destroy();
                    // Only the currently pending request tears its view down and schedules a retry.
                    // A late failure from an older request leaves the newer one alone.
                    AppLog.error((String) banner.adHost.tag, "requestBannerAd->onAdFailedToLoad: " + error.getMessage());
                    // After scheduling the retry, the view is detached and both references are
                    // cleared, so a late load or failure from this listener no longer matches
                    // pendingAd and is ignored.
                    banner.retryScheduler.scheduleRetry(error);
                    banner.bannerContainer.removeView(banner.adView);
                    banner.pendingAd = null;
                    banner.adView = null;
                }
                return;
        }
    }

	@Override
	public final void onAdImpression() {
		switch (kind) {
			case 1:
				nw listener = (nw) target;
				listener.getClass();
				AppLog.checkMainThread("#008 Must be called on the main UI thread.");
				com.google.ads.mediation.a_2 adapter;
				adapter = (com.google.ads.mediation.a_2) listener.u;
				// When v is null, the impression is forwarded only if the adapter exists and its m
				// flag is set; a non-null v skips both checks.
				if (listener.v == null) {
					if (adapter == null) {
						vs.i("#007 Could not call remote method.", null);
						return;
					}
					if (!((com.google.ads.mediation.a_2)adapter).m) {
						vs.b("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
						return;
					}
				}
				vs.b("Adapter called onAdImpression.");
				try {
					fm iAdListener = (fm) listener.t;
					iAdListener.p();
				} catch (RemoteException e) {
					vs.i("#007 Could not call remote method.", e);
				}
				return;

			default:
				return;
		}
	}

	@Override
	public final void onAdLoaded() {
        switch (kind) {
            default:
                return;

            case 0:
                AdRequestTask holder = (AdRequestTask) target;
                BannerAds banner = (BannerAds) holder.target;
                // Same guard as the failure path: only the current pendingAd with a live view
                // proceeds.
                if (banner.adView != null && this == banner.pendingAd) {
                    AppLog.info((String) banner.adHost.tag, "requestBannerAd->onAdLoaded: " + (String) extra);
                    // A success resets the retry step, so the next error starts again from the
                    // first ad unit id.
                    banner.retryScheduler.index = 0;
                    Handler handler = (Handler) banner.adHost.handler;
                    // Code 2 reaches BannerAdEvent's default branch, which saves consent.
                    handler.post(new BannerAdEvent(AdEvents.banner, 2));
                    // refreshInterval serves as the delay in ms for requestTask. A value of -1, or a
                    // paused banner, schedules nothing.
                    if (banner.refreshInterval != -1L && !banner.paused) {
                        handler.postDelayed(banner.requestTask, banner.refreshInterval);
                    }
                    banner.loadedMillis = System.currentTimeMillis();
                    // Leaves only the last child: earlier AdViews at index 0 are destroyed and
                    // removed one by one, so three children lose the first two.
                    while (banner.bannerContainer.getChildCount() > 1) {
                        ((AdView) banner.bannerContainer.getChildAt(0)).destroy();
                        banner.bannerContainer.removeViewAt(0);
                    }
                }
                break;
        }
    }

	@Override
	public final void onAdOpened() {
        switch (kind) {
			default:
				return;

            case 0:
				AdRequestTask holder = (AdRequestTask) target;
				BannerAds banner = (BannerAds) holder.target;
				Handler handler = (Handler) banner.adHost.handler;
				// Code 1 makes BannerAdEvent refresh timers when AdEvents.banner has kind 21; no
				// pendingAd check is made here.
				handler.post(new BannerAdEvent(AdEvents.banner, 1));
				return;
                
			case 1:
				nw listener;
				listener = (nw)target;
				listener.getClass();
				AppLog.checkMainThread("#008 Must be called on the main UI thread.");
				vs.b("Adapter called onAdOpened.");
				try
				{
					fm iAdListener;
					iAdListener = (fm) listener.t;
					iAdListener.O3();
				}
				catch(RemoteException remoteexception)
				{
					vs.i("#007 Could not call remote method.", remoteexception);
				}
		}
	}

	@Override
	public final void onAdClicked() {
        switch (kind) {
			default:
				return;

			case 1:
				nw listener;
				listener = (nw)target;
				listener.getClass();
				AppLog.checkMainThread("#008 Must be called on the main UI thread.");
				com.google.ads.mediation.a_2 adapter = (com.google.ads.mediation.a_2) listener.u;
				// As for impressions, but gated on the adapter's n flag when v is null.
				if (listener.v == null) {
					if (adapter == null) {
						vs.i("#007 Could not call remote method.", null);
						return;
					}
					if (!adapter.n) {
						vs.b("Could not call onAdClicked since setOverrideClickHandling is not set to true");
						return;
					}
				}
				vs.b("Adapter called onAdClicked.");
				try
				{
					fm  iAdListener;
					iAdListener = (fm) listener.t;
					iAdListener.r();
				}
				catch(RemoteException remoteexception)
				{
					vs.i("#007 Could not call remote method.", remoteexception);
				}
		}
	}
}
