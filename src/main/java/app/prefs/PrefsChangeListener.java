/*
 * Listens to one SharedPreferences file. When a key changes, it asks the ad manager's helper to
 * refresh if a subscription in the registry watches that key for this file name.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.ads.AdState;

import java.util.Iterator;
import java.util.Set;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	public final PrefsListenerRegistry registry;

	public final String fileName;

	public PrefsChangeListener(PrefsListenerRegistry registry, String fileName) {
		this.registry = registry;
		this.fileName = fileName;
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// Locks the registry object, the same monitor that addSubscription and registerListeners
		// use, so the subscription list cannot change during iteration.
		synchronized (registry) {
			Iterator<PrefsSubscription> iter = registry.subscriptions.iterator();

			while (iter.hasNext()) {
				PrefsSubscription sub = iter.next();
				String target = fileName;
				if (sub.watchedKeys.containsKey(target) && ((Set) sub.watchedKeys.get(target)).contains(key)) {
					// Refresh runs once per matching subscription, so two subscriptions watching
					// the same key cause two refreshes.
					AdState.instance.manager.getHelper().refresh(false);
				}
			}
		}
	}
}
