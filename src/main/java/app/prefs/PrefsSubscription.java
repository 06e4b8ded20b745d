/*
 * Holds one group of watched preference keys, as a map from file name to key set.
 */
package app.prefs;

import java.util.HashMap;
import java.util.Map;

public final class PrefsSubscription {
	public final Map watchedKeys;

	public PrefsSubscription(HashMap watchedKeys) {
		this.watchedKeys = watchedKeys;
	}
}
