/*
 * Runs one of two UI actions on a timer activity, chosen by the action code given at construction.
 * Code 0 attaches the shared banner ads to the activity's binding container and posts their
 * request task. Any other code opens the system notification settings page for this app, and shows
 * a toast if that fails.
 */
package app.timer;

import android.content.Intent;
import android.os.Build;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.fentaria.multitimer.R;

import app.adverts.BannerAds;
import app.adverts.RetryScheduler;

/**
 * Runs one of two actions against the timer activity
 */
public final class ActionRunnable implements Runnable {
	/**
	 * Activity the action runs against
	 */
	public final BaseTimerActivity activity;

	/**
	 * Type of action to perform
	 */
	public final int action;

	public ActionRunnable(BaseTimerActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void run() {
		switch (action) {
			case 0: {
				FrameLayout bannerContainer = (FrameLayout) activity.binding.childView;
				BannerAds ads = AdState.banner;
				if (ads != null) {
					ads.bannerContainer = bannerContainer;
					RetryScheduler scheduler = ads.retryScheduler;
					// Resets the scheduler's position to the last ad unit id if it has already
					// started, otherwise to the first.
					scheduler.index = scheduler.started ? scheduler.adUnitIds.length - 1 : 0;
					// Posting queues the request on the container's message queue rather than
					// running it now.
					bannerContainer.post(ads.requestTask);
				}
				break;
			}

			default: {
				try {
					Intent intent;

					intent = new Intent();

					if (Build.VERSION.SDK_INT >= 26) {                                                    // Android 8.0+ takes the package extra

						intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
						intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
					} else {                                                                            // Older versions take package and uid extras

						intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
						intent.putExtra("app_package", activity.getPackageName());
						intent.putExtra("app_uid", activity.getApplicationInfo().uid);
					}

					activity.startActivity(intent);
				} catch (Exception ex) {
					// On failure the progress indicator is hidden and a long toast reports the
					// error; the exception is not rethrown.
					BaseTimerActivity.hideProgress();
					Toast.makeText(activity, R.string.errorOpeningNotificationsPage, Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}
}
