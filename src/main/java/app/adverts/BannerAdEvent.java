/*
 * Runnable that acts on a posted event code: code 1 refreshes timers when the target's kind is 21,
 * code 0 only calls getClass on the target, and any other code also saves consent.
 */
package app.adverts;

import app.events.AdEventHandler;
import app.timer.BaseTimerActivity;
import app.timer.Settings2;

public final class BannerAdEvent implements Runnable {

	public final AdEventHandler target;
	public final int what;

	public BannerAdEvent(AdEventHandler target, int type) {
		what = type;
		this.target = target;
	}

	@Override
	public void run() {
		switch (what) {
			case 0:
				target.getClass();
				break;

			case 1:
				switch (target.kind) {
					default:
						break;

					case 21:
						BaseTimerActivity.refreshTimers();
						break;
				}
				break;

			default:
				target.getClass();
				Settings2.saveConsent();
				break;
		}
	}
}
