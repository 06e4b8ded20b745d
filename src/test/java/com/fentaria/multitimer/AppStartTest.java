/*
 * Robolectric test of the start-up path. launch builds MainActivity, checks that it asked for
 * LoaderActivity, drives the loader until it finishes and hands its result back to the main
 * activity; start first seeds the secure prefs so the run counts as a returning user. find
 * searches a view tree by class, and the test uses it to reach the grid's toolbar before checking
 * the title, the empty text, the drawer header and the timers database.
 */
package com.fentaria.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import app.timer.GridFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The app starts as the manifest says: launcher MainActivity, LoaderActivity's result, the grid. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** Starts as a returning user: the guide was seen and the rating request answered on an earlier run. */
    public static MainActivity start() {
        app.config.SecurePrefs prefs = app.timer.Settings2.securePrefs;
        // Values go through prefs.encode as the app stores them, and commit writes them
        // synchronously so they are in place before MainActivity reads them.
        prefs.prefs.edit().putString("lastRunAPK", prefs.encode("123")).putString("ratingCount", prefs.encode("-1")).commit();
        return launch();
    }

    /** Starts the launcher activity, runs the loader to its result and returns the main activity. */
    public static MainActivity launch() {
        app.timer.Timer.listeners.clear(); // statics outlive a test: drop the last test's grid
        // Settings2.gridListeners is static as well and would still hold the previous test's grid.
        app.timer.Settings2.gridListeners.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher must have started LoaderActivity for a result; its intent is reused to
        // build the loader.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoaderActivity.class.getName(), started.intent.getComponent().getClassName());
        LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class, started.intent).setup().get();
        // Each round runs the worker looper's queue and moves the main clock on by 100 ms, so 400
        // rounds cap the wait at 40 s of simulated time.
        for (int i = 0; i < 400 && !loader.isFinishing(); i++) {
            shadowOf(MainApplication.workerHandler.getLooper()).idle();
            // The ads SDK initialises on a real thread: give it real time to hand over.
            if (!app.timer.AdState.adsLoaded) java.util.concurrent.locks.LockSupport.parkNanos(1_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(loader.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(loader).getResultCode());
        // Robolectric does not route results between activities, so the loader's RESULT_OK is
        // handed to MainActivity by hand.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        // Runs the tasks the result posts, so the grid is in place when launch returns.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Depth-first in child order: returns the first descendant of the given class, never group
     * itself, or null when none matches.
     */
    public static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void launcherRunsTheLoaderThenShowsTheGrid() {
        MainActivity main = start();
        Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(content instanceof GridFragment);
        MaterialToolbar toolbar = find(main.findViewById(R.id.header), MaterialToolbar.class);
        TextView empty = main.findViewById(R.id.textEmpty);
        System.out.println("Grid: toolbar \"" + toolbar.getTitle() + "\", empty text \"" + empty.getText()
                + "\" shown " + (empty.getVisibility() == View.VISIBLE));
        ViewGroup header = (ViewGroup) ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        StringBuilder items = new StringBuilder("Drawer:");
        // Only direct children of the header are scanned; the visible TextViews whose id name
        // starts with menu are listed.
        for (int i = 0; i < ((ViewGroup) header).getChildCount(); i++) {
            View item = ((ViewGroup) header).getChildAt(i);
            if (item.getId() != View.NO_ID && item instanceof TextView && item.getVisibility() == View.VISIBLE
                    && main.getResources().getResourceEntryName(item.getId()).startsWith("menu")) {
                items.append(" [").append(((TextView) item).getText()).append(']');
            }
        }
        System.out.println(items);
        assertEquals(main.getString(R.string.app_name), toolbar.getTitle().toString());
        // A fresh start has no timers, so the empty text is visible.
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Starting the app also creates the timers database file.
        assertTrue(main.getDatabasePath("timers.db").exists());
    }
}
