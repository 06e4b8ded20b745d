/*
 * Keeps shared static state for remote configuration sync and ringtone playback. syncConfig
 * registers the feature list as defaults, requests a fetch and hands the result to SyncCallback,
 * clearing syncFinished when a fetch starts. stopRingtone halts a playing ringtone and cancels the
 * repeating ringtoneLoop on the static handler.
 */
package app.config;

import android.content.Context;
import android.media.Ringtone;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import androidx.collection.ArrayMap;
import logging.AppLog;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import app.common.Feature;

public abstract class ConfigSync {
    public static Handler handler;
    public static String prefsName;
    public static String logTag;
    /**
     * Null means sync is skipped; an empty array still fetches, with no defaults.
     */
    public static Feature[] configSettings;
    public static long dbCloseDelay;
    public static int popupAdTriggers;
    public static boolean syncFinished;
    public static boolean soundMuted;
    public static String ringtoneUri;
    public static String ringtoneTitle;
    public static Ringtone ringtone;
    public static boolean ringtonePlaying;
    public static String databaseName = "DatabaseBase";
    public static final app.timer.RepeatingTask ringtoneLoop = new app.timer.RepeatingTask(1);

    public static ArrayMap<String, Object> buildConfigMap() {
        // Sized to the array. A later setting with the same key replaces an earlier one, and a key
        // that is not a String throws ClassCastException.
        ArrayMap<String, Object> params = new ArrayMap<>(ConfigSync.configSettings == null ? 0 : ConfigSync.configSettings.length);
        if (ConfigSync.configSettings != null) {
            for (Feature setting : ConfigSync.configSettings) {
                params.put((String) setting.key, setting.value);
            }
        }
        return params;
    }
    public static void stopRingtone() {
        // The handler callback is removed only when a ringtone exists and ringtonePlaying is set,
        // even if the ringtone has already stopped on its own.
        if (ConfigSync.ringtone != null && ConfigSync.ringtonePlaying) {
            if (ConfigSync.ringtone.isPlaying()) {
                try {
                    ConfigSync.ringtone.stop();
                }
                catch (Exception ex) {
                    // A failed stop is printed and ignored, so the loop is still cancelled.
                    ex.printStackTrace();
                }
            }
            // Drops any pending post of ringtoneLoop; the static handler must be set by
            // now.
            ConfigSync.handler.removeCallbacks(ConfigSync.ringtoneLoop);
        }
        // Cleared on every call, including when no ringtone exists.
        ConfigSync.ringtonePlaying = false;
    }
    /**
     * Without settings, this marks syncFinished and returns without fetching. Retries use the
     * handler parameter, not the static field.
     */
    public static void syncConfig(final Context context, final Handler handler, final boolean fetchAndActivate, final boolean fetchAndActivate2) {
        if (ConfigSync.configSettings == null) {
            Log.w("examplestudio", AppLog.format(ConfigSync.logTag, "sync: no config settings defined"));
            ConfigSync.syncFinished = true;
            return;
        }
        try {
            final FirebaseRemoteConfig client = FirebaseRemoteConfig.getInstance();
            AppLog.info(ConfigSync.logTag, "sync starting");
            // Reset only after getInstance succeeds, so a retry after IllegalStateException leaves
            // the previous value in place until it gets here.
            ConfigSync.syncFinished = false;
            final long fetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
            final FirebaseRemoteConfigSettings.Builder settings = new FirebaseRemoteConfigSettings.Builder();
            // The fetch timeout is fixed at 60 seconds, independent of the fetch interval.
            settings.setFetchTimeoutInSeconds(60L);
            settings.setMinimumFetchIntervalInSeconds(fetchInterval);
            client.setConfigSettingsAsync(settings.build());
            // SyncCallback later receives this same map, which is also registered as the defaults.
            final ArrayMap<String, Object> defaults = buildConfigMap();
            client.setDefaultsAsync(defaults);
            // 12-hour minimum interval unless either flag forces an immediate fetch
            client.fetch(!fetchAndActivate && !fetchAndActivate2 ? fetchInterval : 0L).addOnCompleteListener(new SyncCallback(client, handler, context, defaults));
        }
        catch (IllegalStateException ex) {
            // Retry after 500 ms
            handler.postDelayed(() -> syncConfig(context, handler, fetchAndActivate, fetchAndActivate2), 500L);
        }
        catch (Exception ex2) {
            AppLog.error(ConfigSync.logTag, "sync: exception fetching config");
            ex2.printStackTrace();
            // Any other exception marks syncFinished and is not retried.
            ConfigSync.syncFinished = true;
        }
    }
}
