/*
 * Runnable that performs one of several app tasks chosen by an action code and is posted from
 * click handlers and dialogs. Codes 0 to 3 update the ads menu item, show the interstitial or
 * rewarded ad, or refresh the timers. Code 4 creates the ad units once the ads SDK is ready, 5
 * queues DialogFactory 4, and 6, 8 and 9 open the presets, settings and plans screens. Code 7
 * builds the disable-ads dialog from the reward count. Most codes read the activity from
 * BaseTimerActivity.current and the static AdState.
 */
package app.timer;

import rewards.RewardCallbacks;
import app.adverts.BannerAds;
import app.adverts.RetryScheduler;
import app.config.DialogQueueItem;
import app.events.AdEventHandler;
import app.ui.AdEnvironment;
import com.fentaria.multitimer.R;
import androidx.appcompat.app.AlertDialog;
import consent.ConsentHolder;
import events.AppCallbacks;

import java.util.Locale;

public final class TaskRunnable implements Runnable {
    public final int action;

    public TaskRunnable(final int action) {
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                ((DrawerMenuController) BaseTimerActivity.current.drawer.content).updateAdsMenuItem();
                break;
            case 1:
                AdState.interstitialAd.showAd(BaseTimerActivity.current);
                break;
            case 2:
                BaseTimerActivity.refreshTimers();
                break;
            case 3:
                AdState.rewardedAd.showAd(BaseTimerActivity.current);
                break;
            case 4:
                BaseTimerActivity.refreshTimers();
                // The ads SDK is initialised: the ad units start. While credits make the app
                // ad-free there is no banner and no popup; the rewarded ad always loads.
                AdEnvironment env = AdState.environment;
                // Both are cleared first, so they stay null when rewarded is set and only the
                // rewarded unit is created.
                AdState.banner = null;
                AdState.interstitialAd = null;
                if (!AdState.rewarded) {
                    AdEvents.banner = new AdEventHandler(21);
                    AdState.interstitialUnit = new AppCallbacks(21);
                    AdState.banner = new BannerAds(env, BaseTimerActivity.current, null);
                    // Refresh and retry timings come from AdConfig values cast to Long.
                    AdState.banner.refreshInterval = (Long) AdConfig.BANNER_AD_REFRESH.value;
                    AdState.banner.retryScheduler.retryPeriod = (Long) AdConfig.BANNER_AD_RETRY_PERIOD.value;
                    AdState.interstitialAd = new ConsentHolder(env, null);
                    ((RetryScheduler) AdState.interstitialAd.second).retryPeriod = (Long) AdConfig.INTERSTITIAL_AD_RETRY_PERIOD.value;
                    // The interstitial is requested immediately after it is created.
                    AdState.interstitialAd.requestAd();
                    // ActionRunnable mode 0 runs synchronously on this thread rather than being
                    // posted.
                    new ActionRunnable(BaseTimerActivity.current, 0).run();
                }
                AdState.rewardedUnit = new RewardCallbacks(21);
                AdState.rewardedAd = new ConsentHolder(env, null, 0);
                ((RetryScheduler) AdState.rewardedAd.second).retryPeriod = (Long) AdConfig.REWARDED_AD_RETRY_PERIOD.value;
                AdState.rewardedAd.requestAd();
                // adsLoaded is set last, after every unit for this mode has been created.
                AdState.adsLoaded = true;
                break;
            case 5:
                // The pending flag and the rating count are cleared before DialogFactory 4 is
                // queued.
                AdState.ratePending = false;
                Settings2.securePrefs.getInt("lastRunAPK", 0);
                AdState.ratingCount = 0;
                DialogQueueItem.enqueue(new DialogFactory(4));
                break;

            case 6:
                BaseTimerActivity.current.showFragment(new PresetsFragment());
                break;
            case 7:
                // The offer dialog needs a loaded rewarded ad and an activity that is not
                // finishing; otherwise the second branch shows a dialog that only informs.
                if (AdState.rewardedAd != null && AdState.rewardedAd.advertLoaded() && !BaseTimerActivity.current.isFinishing()) {
                    String message;
                    final BaseTimerActivity context = BaseTimerActivity.current;
                    // With no earlier rewards, the message formats adDisableTimes with a count of
                    // 1.
                    if (AdState.rewardCount == 0)
                        message = context.getString(R.string.disableAdsAdAvailable, context.getResources().getQuantityString(R.plurals.adDisableTimes, 1, String.format(Locale.ENGLISH, "%d", 1)));
                    else {
                        // When rewardCount is 1 there is no earlier-count text. Otherwise the
                        // plural is built from rewardCount - 1, so rewardCount 3 formats
                        // adDisableTimes with 2.
                        final String disableAdTimes = (AdState.rewardCount == 1) ? "" : context.getResources().getQuantityString(R.plurals.adDisableTimes, AdState.rewardCount - 1, String.format(Locale.ENGLISH, "%d", AdState.rewardCount - 1));
                        // The last argument always formats adDisableTimes for a count of 2,
                        // whatever the reward count.
                        message = context.getResources().getQuantityString(R.plurals.adsDisabledAdAvailable, AdState.rewardCount, disableAdTimes, context.getResources().getQuantityString(R.plurals.adDisableTimes, 2, String.format(Locale.ENGLISH, "%d", 2)));
                    }
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                    dialogBuilder.setTitle(R.string.titleDisableAds);
                    dialogBuilder.setMessage(message);
                    // Yes runs AlertClickHandler 1, which shows progress and then the rewarded ad;
                    // No thanks only closes the dialog.
                    dialogBuilder.setPositiveButton(R.string.buttonYes, new AlertClickHandler(1));
                    dialogBuilder.setNeutralButton(R.string.buttonNoThanks, null);
                    dialogBuilder.create().show();
                } else {
                    String message;
                    final BaseTimerActivity context = BaseTimerActivity.current;
                    // No dialog is built for a finishing activity.
                    if (context.isFinishing()) break;
                    if (AdState.rewardCount == 0)
                        message = context.getString(R.string.disableAdsAdNotAvailable);
                    else {
                        // rewardCount - 1 is used here even when rewardCount is 1, which formats
                        // the plural with a count of 0.
                        final String disableAdTimes = context.getResources().getQuantityString(R.plurals.adDisableTimes, AdState.rewardCount - 1, String.format(Locale.ENGLISH, "%d", AdState.rewardCount - 1));
                        message = context.getResources().getQuantityString(R.plurals.adsDisabledAdNotAvailable, AdState.rewardCount, disableAdTimes);
                    }
                    AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(context);
                    dialogBuilder2.setTitle(R.string.titleDisableAds);
                    // There is only an OK button, since no ad can be offered.
                    dialogBuilder2.setNegativeButton(R.string.buttonOk, null);
                    dialogBuilder2.setMessage(message);
                    dialogBuilder2.create().show();
                }
                break;
            case 8:
                BaseTimerActivity.current.showFragment(new SettingsFragment());
                break;
            case 9:
                BaseTimerActivity.current.showFragment(new PlansFragment());
                break;
            // Unknown codes do nothing.
            default:
                break;
        }
    }
}
