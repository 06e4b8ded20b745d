/*
 * Dialog button listener whose behaviour is chosen by the action code given at construction: 0
 * exits the app, 1 shows progress and a second later shows the rewarded ad through TaskRunnable 3,
 * 2 shows progress then runs ActionRunnable mode 1, 3 stores a rating count of -1 and any other
 * code stores the deferred rating count from AdConfig.
 */
package app.timer;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.fentaria.multitimer.MainApplication;

public final class AlertClickHandler implements DialogInterface.OnClickListener {
    public final int action;

    public AlertClickHandler(final int action) {
        this.action = action;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (action) {
            case 0:
                BaseTimerActivity.current.exitApp(null);
                break;
            case 1:
                BaseTimerActivity.showProgress();
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(3), 1000);
                final long now = System.currentTimeMillis();
                // The popup deadline becomes now plus the configured interval, so an interval of
                // 60000 ms at now = 1000 gives 61000.
                AdState.nextPopupTime = (Long) AdConfig.POPUP_AD_INTERVAL.value + now;
                break;
            case 2: {
                BaseTimerActivity app = BaseTimerActivity.current;
                BaseTimerActivity.showProgress();
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(app, 1), 500);
                break;
            }
            case 3:
                Settings2.saveRatingCount(-1);
                break;
            default:
                Settings2.saveRatingCount((Integer) AdConfig.DEFERRED_RATING_COUNT.value);
        }
    }
}
