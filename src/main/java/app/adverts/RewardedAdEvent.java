/*
 * Applies rewarded-ad outcomes on the handler's thread. Kind 0 grants the reward and removes
 * banner ads. Kinds 1 and 2 only refresh timers, and kind 2 does so just for targets of kind 21.
 */
package app.adverts;

import android.widget.FrameLayout;

import app.timer.AdState;
import app.timer.BaseTimerActivity;
import app.timer.Settings2;
import rewards.RewardCallbacks;

/** Rewarded-ad events posted to the main handler: reward earned (0), loaded (1), shown (2) and dismissed (any other kind). */
public final class RewardedAdEvent implements Runnable {
    public final int kind;
    public final RewardCallbacks target;

    public RewardedAdEvent(RewardCallbacks target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BaseTimerActivity activity = BaseTimerActivity.current;
                // Adds 2 to the static count and saves the new total: a count of 3 becomes 5, and
                // 5 is saved.
                Settings2.saveCredits(AdState.rewardCount += 2);
                AdState.rewarded = true;
                BaseTimerActivity.refreshTimers();
                BannerAds banner = AdState.banner;
                // The banner is cancelled and cleared and the child view's minimum height drops to
                // 0, so no space stays reserved for it after a reward.
                if (banner != null) {
                    banner.cancelBanner();
                    AdState.banner = null;
                }
                ((FrameLayout) activity.binding.childView).setMinimumHeight(0);
                AdState.bannerRequest = null;
                break;
            }
            case 1:
                BaseTimerActivity.refreshTimers();
                break;
            case 2:
                // Only callbacks of kind 21 refresh the UI when the ad is shown
                switch (target.kind) {
                    case 21:
                        BaseTimerActivity.refreshTimers();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
