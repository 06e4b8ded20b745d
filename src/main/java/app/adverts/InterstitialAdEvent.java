package app.adverts;

import app.timer.BaseTimerActivity;
import events.AppCallbacks;

/** Interstitial ad event posted to the main handler; only the loaded event (0) has work to do here. */
public final class InterstitialAdEvent implements Runnable {
    public final int action;
    public final AppCallbacks target;

    public InterstitialAdEvent(AppCallbacks target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Actions 1 (shown) and 2 (dismissed) are posted by AdEventCallback but do nothing here.
        switch (action) {
            case 0:
                BaseTimerActivity.refreshTimers();
                break;
            default:
                break;
        }
    }
}
