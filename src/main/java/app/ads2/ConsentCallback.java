package app.ads2;

import android.os.Handler;

import com.google.android.gms.internal.ads.sq;

import adsdk.RewardListener;
import app.ui.AdEnvironment;
import consent.ConsentHolder;
import consentsdk.ConsentError;
import consentsdk.FormLoadFailureListener;
import consentsdk.InfoUpdateFailureListener;
import logging.Logger2;
import rewards.RewardCallbacks;

/**
 * ConsentCallback: consent failure callbacks plus the rewarded-ad reward and finish callbacks,
 * all acting on one ConsentHolder.
 */
public final class ConsentCallback implements RewardListener, AdCallback, FormLoadFailureListener, InfoUpdateFailureListener {
    public final ConsentHolder manager;

    public ConsentCallback(ConsentHolder manager) {
        this.manager = manager;
    }

    @Override
    public void onFormLoadFailure(ConsentError formError) {
        Logger2.warn("ConsentManagement", String.format("onConsentFormLoadFailure: %s", formError.message));
        ((Handler) manager.handler).removeCallbacks((Runnable) manager.timeoutTask);
        manager.startInitialise();
    }

    @Override
    public void onFinished() {
        // Called when a rewarded ad finishes; preloads the next one.
        manager.requestAd();
    }

    @Override
    public void onInfoUpdateFailure(ConsentError formError) {
        Logger2.warn("ConsentManagement", String.format("onConsentInfoUpdateFailure %s", formError.message));
        ((Handler) manager.handler).removeCallbacks((Runnable) manager.timeoutTask);
        manager.startInitialise();
    }

    @Override
    public void onReward() {
        // The cache is cleared once the reward is handled, so a repeated reward callback for the
        // same ad grants nothing more.
        if ((sq) manager.cache != null) {
            Logger2.info((String) ((AdEnvironment) manager.handler).tag, "showRewardedAd->onAdCompleted: " + ((sq) manager.cache).a);
            manager.cache = null;
            ((Handler) ((AdEnvironment) manager.handler).handler).post(new DelayedEvent((RewardCallbacks) manager.state, 0));
        }
    }
}
