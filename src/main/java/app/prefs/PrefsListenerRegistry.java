/*
 * Watches the preference files and keys named in a configured key list, but only while a
 * configured flag is on. registerListeners parses that list into a map from file name to key set.
 * It then attaches one PrefsChangeListener to each file not yet listened to and stores the whole
 * map as a new subscription. The listeners consult those subscriptions to decide whether a change
 * matters.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.ads.bf;
import com.google.android.gms.internal.ads.ff;

import app.ads.AdState;
import app.flags.ConfigHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class PrefsListenerRegistry {
	public final Context context;

	/**
	 * Maps a file name to its listener. Keeping the listener here also holds a strong reference to
	 * it, which matters because SharedPreferences keeps its listeners only weakly.
	 */
	public final HashMap listeners = new HashMap();

	public final ArrayList subscriptions = new ArrayList();

	public PrefsListenerRegistry(Context context) {
		this.context = context;
	}

	public final void registerListeners() {
		bf bf1 = ff.O8;
		ConfigHolder config = ConfigHolder.instance;
		// With the flag off, no listener is registered and no subscription is added.
		if (!(Boolean) config.values.get(bf1)) {
			return;
		}

		PrefsUtil prefsUtil = AdState.instance.prefsUtil;
		bf bf2 = ff.S8;
		HashMap map = PrefsUtil.parseKeys((String) config.values.get(bf2));

		for (String key : (Set<String>) map.keySet()) {
			synchronized (PrefsListenerRegistry.this) {
                if (!listeners.containsKey(key)) {
                    // "__default__" selects the app's default preferences; any other name opens
                    // that file in private mode (0).
                    SharedPreferences target = key != "__default__" && (key == null || !key.equals("__default__"))
                        ? context.getSharedPreferences(key, 0)
                        : PreferenceManager.getDefaultSharedPreferences(context);

                    PrefsChangeListener listener = new PrefsChangeListener(PrefsListenerRegistry.this, key);
                    listeners.put(key, listener);
                    target.registerOnSharedPreferenceChangeListener(listener);
                }
            }
		}

		// Each call adds a subscription even for files that already have listeners, so repeated
		// calls add duplicate subscriptions.
		addSubscription(new PrefsSubscription(map));
	}

	public final synchronized void addSubscription(PrefsSubscription subscription) {
		subscriptions.add(subscription);
	}
}
