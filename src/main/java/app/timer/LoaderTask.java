/*
 * Runs one step of the loader activity's startup, chosen by the step code. Step 0 records whether
 * this is a first run and gives WebView separate data in non-main processes. It then registers the
 * feature list with ConfigSync, starts a config sync on the shared worker handler, caches the
 * close label for title dialogs and loads data. Step 1 only loads data; step 2 and any other code
 * finish loading.
 */
package app.timer;

import android.app.Application;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.fentaria.multitimer.LoaderActivity;
import com.fentaria.multitimer.MainApplication;
import com.fentaria.multitimer.R;

import app.common.Feature;
import app.config.ConfigSync;
import app.config.IntegerPreference;
import app.config.TitleDialogBuilder;
import logging.AppLog;

/**
 * Steps run on behalf of the loader activity
 */
public final class LoaderTask implements Runnable {
	/**
	 * Which step to run
	 */
	public final int step;

	/**
	 * Activity the step runs against
	 */
	public final LoaderActivity loader;

	public LoaderTask(LoaderActivity loader, int step) {
		this.step = step;
		this.loader = loader;
	}

	@Override
	public final void run() {
		switch (step) {
			case 0: {
				// firstRun is true when no earlier run is stored in lastRunAPK (missing or 0).
				loader.firstRun = Settings2.securePrefs.getInt("lastRunAPK", 0) == 0;

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {                                                // Check for WebView data directory name collision on Android 9+
					// WebView does not allow one data directory to be shared across processes, so
					// a secondary process gets a suffix named after itself.
					String currentProcess = Application.getProcessName();
					if (!loader.getPackageName().equals(currentProcess))
						WebView.setDataDirectorySuffix(currentProcess);
				}

				// The action preferences take distinct power-of-two codes from 1 to 128; this
				// shared boxed zero is the default for all of them except
				// action_background_resume, which defaults to 1.
				Integer zero = 0;
				Feature[] features = new Feature[]{
						AdConfig.ADS_INITIALISE_DELAY,
						AdConfig.DEFAULT_RATING_COUNT,
						AdConfig.DEFERRED_RATING_COUNT,
						AdConfig.LOADING_MIN_SHOW_TIME,
						AdConfig.LOADING_MAX_SHOW_TIME,
						AdConfig.CONFIG_WAIT_TIME,
						AdConfig.POPUP_AD_INTERVAL,
						AdConfig.CREDIT_DEDUCTION_PERIOD,
						AdConfig.NO_POPUP_NAG_DELAY,
						AdConfig.POPUP_HOLDOFF_EXPIRY,
						AdConfig.RESTORE_POPUP_HOLDOFF,
						AdConfig.STARTING_NUM_CREDITS,
						AdConfig.SHOW_NO_CREDITS_NAG,
						AdConfig.BANNER_AD_REFRESH,
						AdConfig.BANNER_AD_QUICK_START,
						AdConfig.REWARDED_AD_RETRY_PERIOD,
						AdConfig.INTERSTITIAL_AD_RETRY_PERIOD,
						AdConfig.BANNER_AD_RETRY_PERIOD,
						new IntegerPreference(1, "action_background_resume", 1),
						new IntegerPreference(2, "action_reinstate_saved", zero),
						new IntegerPreference(4, "action_start_timer", zero),
						new IntegerPreference(8, "action_stop_timer", zero),
						new IntegerPreference(16, "action_acknowledge_timer", zero),
						new IntegerPreference(32, "action_load_plan", zero),
						new IntegerPreference(64, "action_show_timer", zero),
						new IntegerPreference(128, "action_create_timer", zero)
				};

				AppLog.log("Config", "onCreate");
				ConfigSync.logTag = "Config";
				ConfigSync.prefsName = "Config";
				// A repeated onCreate only logs a warning; the feature list is still replaced
				// below.
				if (ConfigSync.configSettings != null)
					Log.w("samplevendor", AppLog.format("Config", "OnCreate has already been called"));
				ConfigSync.configSettings = features;
				ConfigSync.popupAdTriggers = 0;
				// ConfigSync's static fields are all assigned before this call, and the firstRun
				// value computed above is passed along.
				ConfigSync.syncConfig(loader, MainApplication.workerHandler, loader.firstRun, false);

				TitleDialogBuilder.closeDescription = loader.getString(R.string.buttonClose);

				// Data loading comes last in step 0, after the config sync and dialog strings are
				// set up.
				loader.loadData();

				break;
			}

			case 1: {
				loader.loadData();
				break;
			}

			case 2:
			default: {
				LoaderActivity.finishLoading(loader);
				break;
			}
		}
	}
}
