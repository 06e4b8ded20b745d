package app.ads2;

import android.content.Context;
import android.os.Handler;

import androidx.activity.j_2;

import com.google.android.gms.ads.AdError;

import app.ui.AdEnvironment;

public final class RetryScheduler {
	public final String labels[];
	public final AdEnvironment host;
	public final RetryListener listener;
	public long maxDelay;
	public int index;
	public boolean started;
	public final j_2 retryRunnable;

	public RetryScheduler(final AdEnvironment host, int labelsResId, RetryListener listener) {
		maxDelay = 5000L;
		started = false;
		retryRunnable = new j_2(13, this);
		this.host = host;
		labels = ((Context)host.context).getResources().getStringArray(labelsResId);
		this.listener = listener;
		// started is always false at this point, so index always starts at 0.
		if (started) {
			index = labels.length - 1;
		} else {
			index = 0;
		}
	}
	
	/**
	 * Any queued retry is removed first, so at most one retry is pending.
	 */
	public void scheduleRetry(AdError loadAdError) {
		((Handler) host.handler).removeCallbacks(retryRunnable);
		int errorCode = loadAdError.getCode();
        long delay;
		// Codes 3 and 9 step through the labels quickly before falling back to the long delay
		if (errorCode != 3 && errorCode != 9) {
			index = 0;
			delay = 5000L;
		} else if (index < labels.length - 1) {
			index++;
			delay = 1000L;
		} else {
			index = 0;
			delay = maxDelay;
		}
		((Handler) host.handler).postDelayed(retryRunnable, delay);
	}
}
