/*
 * Schedules one pending retry of the banner request after a load error, choosing the delay and the
 * next ad unit id index from the error code.
 */
package app.adverts;

import android.content.Context;
import android.os.Handler;


import com.google.android.gms.ads.AdError;

import app.ui.AdEnvironment;

public final class RetryScheduler {
	public final String adUnitIds[];
	public final AdEnvironment host;
	public final RetryListener listener;
	public long retryPeriod;
	public int index;
	public boolean started;
	public final AdRequestTask retryRunnable;

	public RetryScheduler(final AdEnvironment host, int adUnitIdsResId, RetryListener listener) {
		retryPeriod = 5000L;
		started = false;
		retryRunnable = new AdRequestTask(13, this);
		this.host = host;
		adUnitIds = ((Context)host.context).getResources().getStringArray(adUnitIdsResId);
		this.listener = listener;
		if (started) {
			index = adUnitIds.length - 1;
		} else {
			index = 0;
		}
	}
	
	public void scheduleRetry(AdError loadAdError) {
		((Handler) host.handler).removeCallbacks(retryRunnable);
		int errorCode = loadAdError.getCode();
        long delay;
		// Codes 3 and 9 step through the ad unit ids quickly before falling back to the long delay
		if (errorCode != 3 && errorCode != 9) {
			index = 0;
			delay = 5000L;
		} else if (index < adUnitIds.length - 1) {
			index++;
			delay = 1000L;
		} else {
			index = 0;
			delay = retryPeriod;
		}
		((Handler) host.handler).postDelayed(retryRunnable, delay);
	}
}
