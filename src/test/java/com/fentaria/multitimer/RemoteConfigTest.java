package com.fentaria.multitimer;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import app.common.Feature;
import app.config.ConfigSync;
import app.timer.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remote config at start: the defaults go through the sync into the "Config" prefs, the loader reads them back. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void theSyncCopiesEveryKeyIntoConfigAndTheLoaderReadsItBack() {
        MainActivity main = AppStartTest.start();
        SharedPreferences config = main.getSharedPreferences("Config", 0);
        assertEquals(26, ConfigSync.configSettings.length);
        for (Feature feature : ConfigSync.configSettings) {
            assertEquals((String) feature.key, true, config.contains((String) feature.key));
        }
        // Durations are kept in ms from the defaults through the prefs to the loaded value.
        assertEquals(15000, config.getInt("loading_max_show_time", 0));
        assertEquals(15000L, AdConfig.LOADING_MAX_SHOW_TIME.value);
        assertEquals(5, AdConfig.DEFAULT_RATING_COUNT.value);
        // Of the eight action bits only action_background_resume (1) is on by default.
        assertEquals(1, config.getInt("action_background_resume", 0));
        assertEquals(1, ConfigSync.popupAdTriggers);
    }
}
