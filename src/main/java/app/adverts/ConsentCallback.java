/*
 * Reacts to consent-flow failures and rewarded-ad outcomes for one ConsentHolder. Both consent
 * failures log, cancel the runnable in fourth that ConsentInfoCallback posts with a 10 s delay,
 * and continue initialisation anyway. onRetry reloads the ad, and onUserEarnedReward posts the
 * reward event at most once.
 */
package app.adverts;

import android.os.Handler;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.ui.AdEnvironment;
import consent.ConsentHolder;
import logging.AppLog;
import rewards.RewardCallbacks;

/**
 * ConsentCallback: consent failure callbacks plus the rewarded-ad reward and finish callbacks,
 * all acting on one ConsentHolder.
 */
public final class ConsentCallback implements OnUserEarnedRewardListener, RetryListener, UserMessagingPlatform.OnConsentFormLoadFailureListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentHolder manager;

    /**
     * The consent paths read fifth as a Handler, while the reward path reads it as an
     * AdEnvironment and third as a RewardedAd, so an instance must only get the callbacks its
     * holder's fields fit.
     */
    public ConsentCallback(ConsentHolder manager) {
        this.manager = manager;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        AppLog.warn("ConsentManagement", String.format("onConsentFormLoadFailure: %s", formError.getMessage()));
        ((Handler) manager.fifth).removeCallbacks((Runnable) manager.fourth);
        manager.startInitialise();
    }

    @Override
    public void onRetry() {
        // The retry delay after a failed load has passed: the rewarded ad is requested again.
        manager.requestAd();
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        AppLog.warn("ConsentManagement", String.format("onConsentInfoUpdateFailure %s", formError.getMessage()));
        ((Handler) manager.fifth).removeCallbacks((Runnable) manager.fourth);
        manager.startInitialise();
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // third acts as a once-only guard: it is cleared before the event is posted, so a repeat
        // call finds null and posts nothing.
        if ((RewardedAd) manager.third != null) {
            AppLog.info((String) ((AdEnvironment) manager.fifth).tag, "showRewardedAd->onAdCompleted: " + ((RewardedAd) manager.third).getAdUnitId());
            manager.third = null;
            ((Handler) ((AdEnvironment) manager.fifth).handler).post(new RewardedAdEvent((RewardCallbacks) manager.first, 0));
        }
    }
}
