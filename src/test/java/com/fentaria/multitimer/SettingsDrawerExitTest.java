/*
 * Drives the app from its start under Robolectric and checks the drawer, the settings screen, the
 * help, hint, guide, rating and notification dialogs, and Back handling through to exit. The
 * static helpers click or send Back and then run the main looper in 16 ms steps, so each assertion
 * sees the UI once posted work and the drawer's slide have settled. Dialogs are read from the
 * static DialogQueueItem.queue, whose first item must be the one showing. Stored settings are
 * checked in Settings2.prefs and Settings2.securePrefs, and saved timers are counted straight from
 * the Timer table. Activities stay alive between tests, so clearDialogQueue runs both before and
 * after each test to empty the queue, the timer and grid listeners, and the secure prefs.
 */
package com.fentaria.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import app.config.DialogQueueItem;
import app.timer.ExitDialogFragment;
import app.timer.GridFragment;
import app.timer.PlansFragment;
import app.timer.PresetsFragment;
import app.timer.Settings2;
import app.timer.SettingsFragment;
import app.timer.SingleTimerFragment;
import app.timer.Timer;
import app.util.ColorUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings, the drawer, help and hint dialogs, Back and exit: each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDrawerExitTest {
    /** Runs the main looper for a second in frames, settling the drawer's slide as a draw would. */
    static void frames(Activity main) {
        // The drawer is fetched once and its computeScroll is called after each step, since with
        // no draw pass only these calls move its slide forward; 60 steps of 16 ms give 960 ms of
        // looper time.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    static void click(Activity main, View view) {
        // performClick returns true only when a click listener ran, so a view with no handler
        // fails here rather than doing nothing silently.
        assertTrue(view.performClick());
        frames(main);
    }

    /**
     * Back goes through the OnBackPressedDispatcher, so the drawer's and the screens' registered
     * callbacks get the press in the same order a real Back would give them.
     */
    static void back(Activity main) {
        ((androidx.activity.ComponentActivity) main).getOnBackPressedDispatcher().onBackPressed();
        frames(main);
    }

    static MaterialToolbar toolbar(Activity main) {
        // The toolbar is found by its type under the header view with AppStartTest.find, not by an
        // id.
        return AppStartTest.find(main.findViewById(R.id.header), MaterialToolbar.class);
    }

    static boolean drawerOpen(Activity main) {
        // The drawer counts as open only for the START edge, the side the navigation view is
        // attached to.
        return ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(android.view.Gravity.START);
    }

    /** The toolbar's menu icon opens the drawer; returns the item of the drawer's header. */
    static View drawerItem(MainActivity main, int id) {
        MaterialToolbar bar = toolbar(main);
        // Every ImageView child of the toolbar that has a click listener is clicked; the menu icon
        // is found this way because it has no id to look up.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageView && bar.getChildAt(i).hasOnClickListeners()) {
                click(main, bar.getChildAt(i));
            }
        }
        // Open is checked only after click has run the frames, so the slide has finished.
        assertTrue(drawerOpen(main));
        // The items are views in the navigation view's first header, not menu items, so they are
        // looked up by id inside header 0.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id);
    }

    static Fragment screen(MainActivity main) {
        // The current screen is whichever fragment sits in R.id.content.
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    static Dialog shownDialog() {
        // An empty queue fails here; otherwise the head of the queue is taken as the dialog on
        // screen and must be showing.
        assertFalse(DialogQueueItem.queue.isEmpty());
        Dialog dialog = DialogQueueItem.queue.getFirst().dialog;
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The title and close button of a TitleDialogBuilder: the title reads as given, the close dismisses. */
    static void closeTitled(Activity main, Dialog dialog, int title) {
        // The title is compared as text against the string resource, then the close button must
        // dismiss the dialog.
        assertEquals(main.getString(title), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        click(main, dialog.findViewById(R.id.alertClose));
        assertFalse(dialog.isShowing());
    }

    static void collect(View view, int id, List<ImageView> found) {
        // Hidden and gone subtrees are skipped whole, so only digits a user could see are counted;
        // any visible view carrying the id is cast to ImageView.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id) found.add((ImageView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** Every shown LCD digit under the view is painted in the palette colour given. */
    static void assertDigitsPainted(Activity main, View root, int paletteIndex) {
        List<ImageView> digits = new ArrayList<>();
        collect(root, R.id.lcdDigit, digits);
        // Without this check, a screen with no digits would pass the loop below with nothing
        // compared.
        assertFalse(digits.isEmpty());
        // The palette index is resolved to a colour in the activity's theme; each digit must carry
        // an SRC_ATOP filter of exactly that colour.
        int color = ColorUtils.resolveColor(main, paletteIndex, main.getTheme());
        for (ImageView digit : digits) {
            assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), digit.getColorFilter());
        }
    }

    static void closeDialogs(Activity main) {
        // Each dismissal is followed by frames, which may let the next queued dialog show; the
        // loop ends only once the queue is empty, and shownDialog asserts that every head it meets
        // is showing.
        while (!DialogQueueItem.queue.isEmpty()) {
            shownDialog().dismiss();
            frames(main);
        }
    }

    /** Adds a timer through the grid's add button, then Back returns to the grid. */
    static void addTimer(MainActivity main) {
        // The view in binding.second must open a SingleTimerFragment.
        click(main, (View) GridFragment.binding.second);
        assertTrue(screen(main) instanceof SingleTimerFragment);
        // Any dialogs the new screen queued are closed first, so the Back presses below reach the
        // screen rather than a dialog.
        closeDialogs(main);
        // The screen's hook ends editing the name first, then Back pops the screen.
        android.widget.EditText name = ((app.timer.EditNameHeader) ((SingleTimerFragment) screen(main)).binding.view).getEditText();
        // The name field gets focus so the first Back meets the editing hook: that Back only
        // clears focus and the screen stays, and the second Back pops to the grid.
        name.requestFocus();
        back(main);
        assertFalse(name.hasFocus());
        assertTrue(screen(main) instanceof SingleTimerFragment);
        back(main);
        assertTrue(screen(main) instanceof GridFragment);
    }

    @Before
    @After
    public void clearDialogQueue() {
        // Static state a test's activity leaves in this process goes (its activity is never
        // destroyed): its dialogs and the grid's listeners, which the next loader would run.
        DialogQueueItem.queue.clear();
        Timer.listeners.clear();
        Settings2.gridListeners.clear();
        // Clearing the secure prefs makes each start a first run unless the test writes values
        // before it starts; commit writes synchronously, so the next launch reads the cleared
        // state.
        Settings2.securePrefs.prefs.edit().clear().commit();
    }

    @Test
    public void drawerItemsOpenTheScreensTheGuideAndTheLinks() {
        // The rating request was answered in an earlier run, so the Rate item shows.
        Settings2.securePrefs.prefs.edit().putString("showRating", Settings2.securePrefs.encode("true")).commit();
        MainActivity main = AppStartTest.start();
        // Each row pairs a drawer item with an index into expected; for each one, the drawer must
        // close, the screen's class must match, and after the screen's dialogs are closed, Back
        // must return to the grid.
        int[][] screens = {{R.id.menuPresets, 0}, {R.id.menuPlans, 1}, {R.id.menuSettings, 2}};
        Class<?>[] expected = {PresetsFragment.class, PlansFragment.class, SettingsFragment.class};
        for (int[] item : screens) {
            click(main, drawerItem(main, item[0]));
            assertFalse(drawerOpen(main));
            assertEquals(expected[item[1]], screen(main).getClass());
            closeDialogs(main);
            back(main);
            assertTrue(screen(main) instanceof GridFragment);
        }
        click(main, drawerItem(main, R.id.menuGuide));
        // On this first run the guide dialog shows, titled with the app name.
        closeTitled(main, shownDialog(), R.string.app_name);
        frames(main);
        // Closing the guide stores 123 under lastRunAPK in the secure prefs, the same value the
        // rating test writes beforehand so that its launches are not first runs.
        assertEquals(123, Settings2.securePrefs.getInt("lastRunAPK", 0));

        click(main, drawerItem(main, R.id.menuContact));
        // getNextStartedActivity pops the recorded intents in order: Contact starts an
        // ACTION_SENDTO and Rate an ACTION_VIEW.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(main).getNextStartedActivity().getAction());
        click(main, drawerItem(main, R.id.menuRate));
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        // The drawer is reopened without clicking any item so that the slider in its header can be
        // reached.
        drawerItem(main, R.id.menuRate);

        SeekBar columns = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.settingsGridSize);
        columns.setProgress(Settings2.maxColumns - 3);
        // setProgress reports fromUser false, so the listener is called again by hand with
        // fromUser true, as a drag would report it.
        shadowOf(columns).getOnSeekBarChangeListener().onProgressChanged(columns, Settings2.maxColumns - 3, true);
        frames(main);
        // Progress maxColumns - 3 must yield 3 columns, both in the stored setting and in the
        // grid's span count.
        assertEquals(3, Settings2.gridColumns());
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) ((androidx.recyclerview.widget.RecyclerView)
                GridFragment.binding.fourth).getLayoutManager()).getSpanCount());
    }

    @Test
    public void theGridSizeSliderSpansTwoToMaxColumnsFromAFreshStart() {
        Settings2.maxColumns = 4; // the code's value in a fresh process, before the loader sets it
        MainActivity main = AppStartTest.start();
        SeekBar columns = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.settingsGridSize);
        // The slider's maximum is maxColumns - 2; with maxColumns at 4 that gives progress 0 to 2,
        // three positions covering two to four columns.
        assertEquals(Settings2.maxColumns - 2, columns.getMax());
    }

    @Test
    public void theGuideShowsOnAFirstRunOnly() {
        MainActivity main = AppStartTest.launch();
        // With the secure prefs cleared, the first dialog is the guide, recognised by its pager.
        Dialog guide = shownDialog();
        assertNotNull(guide.findViewById(R.id.pager));
        closeTitled(main, guide, R.string.app_name);
        frames(main);
        // A second launch in the same process, after the guide was closed, queues no dialog.
        AppStartTest.launch();
        assertTrue(DialogQueueItem.queue.isEmpty());
    }

    @Test
    public void theRatingRequestShowsWhenItsCountRunsDownAndNotAfterYes() {
        // Writing lastRunAPK as 123 keeps the guide from showing, and a rating count of 1 means
        // the first launch below shows nothing while the second shows the request.
        Settings2.securePrefs.prefs.edit().putString("lastRunAPK", Settings2.securePrefs.encode("123")).commit();
        Settings2.saveRatingCount(1);
        AppStartTest.launch();
        assertTrue(DialogQueueItem.queue.isEmpty());
        MainActivity main = AppStartTest.launch();
        androidx.appcompat.app.AlertDialog rating = (androidx.appcompat.app.AlertDialog) shownDialog();
        assertEquals(main.getString(R.string.requestRating), ((TextView) rating.findViewById(android.R.id.message)).getText().toString());
        // The positive answer opens the store with an ACTION_VIEW, leaves the Rate item visible,
        // and stops the request on later launches.
        click(main, rating.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(View.VISIBLE, drawerItem(main, R.id.menuRate).getVisibility());
        AppStartTest.launch();
        assertTrue(DialogQueueItem.queue.isEmpty());
    }

    @Test
    public void theNotificationsWarningShowsWhileNotificationsAreOffUnlessItsSettingIsOff() {
        // Notifications are turned off on the shadow NotificationManager before start, so the
        // warning is the first dialog queued.
        shadowOf((android.app.NotificationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = AppStartTest.start();
        androidx.appcompat.app.AlertDialog warning = (androidx.appcompat.app.AlertDialog) shownDialog();
        // The neutral button must open the app's notification settings page.
        click(main, warning.getButton(Dialog.BUTTON_NEUTRAL));
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // With its setting off, the warning stays away on the next start even though notifications
        // are still disabled.
        Settings2.prefs.edit().putBoolean("notificationsWarning", false).commit();
        AppStartTest.start();
        assertTrue(DialogQueueItem.queue.isEmpty());
    }

    @Test
    public void settingsSwitchesAndSpinnersStoreTheirPrefsAndTheAppFollows() {
        MainActivity main = AppStartTest.start();
        click(main, drawerItem(main, R.id.menuSettings));
        View settings = screen(main).requireView();
        // The arrays are parallel: switch i stores its value under keys[i].
        int[] switches = {R.id.settingsLcdDigits, R.id.settingsShowPresets, R.id.settingsShowPlans,
                R.id.settingsSaveOnlyRunningTimers, R.id.settingsPlayAlertLoop, R.id.settingsBackgroundSound,
                R.id.settingsNotificationsWarning, R.id.settingsKeepScreenOn, R.id.settingsDeleteOnAcknowledge};
        String[] keys = {"digitType", "showPresets", "showPlans", "saveOnlyRunningTimers", "playAlertLoop",
                "backgroundSound", "notificationsWarning", "keepScreenOn", "deleteOnAcknowledge"};
        for (int i = 0; i < switches.length; i++) {
            // ScalableSwitch exposes its inner CompoundButton as switchView, and the click goes to
            // that button.
            CompoundButton button = ((com.fentaria.common.customviews.ScalableSwitch) settings.findViewById(switches[i])).switchView;
            boolean was = button.isChecked();
            button.performClick();
            frames(main);
            Object stored = Settings2.prefs.getAll().get(keys[i]);
            // digitType (i is 0) is stored as an int, 1 when the switch was on before the click
            // and 0 otherwise; every other key holds the flipped boolean, so a switch that was off
            // stores true.
            assertEquals(keys[i], i == 0 ? (Object) (was ? 1 : 0) : (Object) !was, stored);
        }
        // After the loop flipped keepScreenOn, the settings view no longer keeps the screen on.
        assertFalse(settings.getKeepScreenOn());
        int[] spinners = {R.id.saveTimersSelector, R.id.repeatTimerSelector, R.id.darkModeSelector};
        String[] spinnerKeys = {"saveTimers", "repeatTimer", "darkMode"};
        for (int i = 0; i < spinners.length; i++) {
            Spinner spinner = settings.findViewById(spinners[i]);
            // Selecting position 1 in each spinner must store 1 under its key.
            spinner.setSelection(1);
            frames(main);
            assertEquals(spinnerKeys[i], 1, Settings2.prefs.getInt(spinnerKeys[i], -1));
        }
        // Dark mode goes through AppCompatDelegate, which recreates the activity.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // A changed BaseTimerActivity.current shows that another activity replaced main.
        assertTrue(app.timer.BaseTimerActivity.current != main);
    }

    @Test
    public void timerColourPickedInSettingsIsStoredAndPaintsTheCells() {
        MainActivity main = AppStartTest.start();
        addTimer(main);
        // A fresh timer's digits are painted with palette index 8.
        assertDigitsPainted(main, main.findViewById(R.id.content), 8);
        click(main, drawerItem(main, R.id.menuSettings));
        click(main, main.findViewById(R.id.settingsColors));
        // The colour settings dialog's stopwatch row opens a picker with 14 swatches; picking
        // swatch 3 stores 3 under colorStopwatch.
        click(main, shownDialog().findViewById(R.id.selectorStopwatch));
        Dialog picker = shownDialog();
        ViewGroup swatches = picker.findViewById(R.id.colors);
        assertEquals(14, swatches.getChildCount());
        click(main, swatches.getChildAt(3));
        assertEquals(3, Settings2.prefs.getInt("colorStopwatch", -1));
        closeTitled(main, shownDialog(), R.string.titleColorSettings);
        back(main);
        assertTrue(screen(main) instanceof GridFragment);
        // Back on the grid, the digits are repainted with index 3.
        assertDigitsPainted(main, main.findViewById(R.id.content), 3);
    }

    static int savedTimers() {
        // The count comes from the Timer table through the shared dbHelper, and try-with-resources
        // closes the cursor.
        try (android.database.Cursor c = app.config.DbCloseable.dbHelper.getReadableDatabase()
                .rawQuery("SELECT COUNT(*) FROM Timer", null)) {
            // COUNT(*) always returns one row, so moving to the first row always finds it.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    static ExitDialogFragment exitDialog(MainActivity main) {
        // The exit dialog is looked for among the fragment manager's fragments; null means Back
        // did not ask before leaving.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExitDialogFragment) return (ExitDialogFragment) f;
        }
        return null;
    }

    @Test
    public void backClosesTheDrawerThenLeavesTheScreenThenAsksAndExitsSaving() {
        MainActivity main = AppStartTest.start();
        addTimer(main);
        // The grid's hook: a long press starts multi-select, Back leaves it.
        GridFragment grid = (GridFragment) screen(main);
        // A long press on the first grid cell starts multi-select, and the following Back must end
        // it.
        assertTrue(((androidx.recyclerview.widget.RecyclerView) GridFragment.binding.fourth).getChildAt(0).performLongClick());
        assertTrue(grid.selectionState.flag);
        back(main);
        assertFalse(grid.selectionState.flag);
        // The drawer is only opened here, and Back must close it while the grid stays.
        drawerItem(main, R.id.menuSettings);
        back(main);
        assertFalse(drawerOpen(main));
        assertTrue(screen(main) instanceof GridFragment);
        click(main, drawerItem(main, R.id.menuSettings));
        back(main);
        assertTrue(screen(main) instanceof GridFragment);
        // Back from the settings screen only returns to the grid; the activity keeps running until
        // the next Back asks.
        assertFalse(main.isFinishing());
        back(main);
        ExitDialogFragment exit = exitDialog(main);
        assertNotNull(exit);
        click(main, ((androidx.appcompat.app.AlertDialog) exit.getDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
        // The positive exit answer finishes the activity and leaves the one added timer saved.
        assertEquals(1, savedTimers());
    }

    @Test
    public void exitWithoutSavingDeletesTheSavedTimers() {
        MainActivity main = AppStartTest.start();
        addTimer(main);
        // The timer is saved first, so the negative answer has a row to delete.
        Timer.saveAll(Timer.timers);
        back(main);
        click(main, ((androidx.appcompat.app.AlertDialog) exitDialog(main).getDialog()).getButton(Dialog.BUTTON_NEGATIVE));
        assertTrue(main.isFinishing());
        assertEquals(0, savedTimers());
    }

    @Test
    public void timersDeletedAfterASaveAreNotRestoredAfterBack() {
        MainActivity main = AppStartTest.start();
        addTimer(main);
        addTimer(main);
        // onStop is run by hand, as moving to the background would run it.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        // The loop walks a copy, so it stays valid if delete removes timers from Timer.timers.
        for (Object timer : new ArrayList<>(Timer.timers)) ((Timer) timer).delete();
        // With no timers left, Back finishes at once and no saved row remains.
        back(main);
        assertTrue(main.isFinishing());
        assertEquals(0, savedTimers());
    }

    @Test
    public void settingsRowsOpenTheSoundPickerAndTheNotificationSettings() {
        MainActivity main = AppStartTest.start();
        click(main, drawerItem(main, R.id.menuSettings));
        // The privacy options row is gone in this setup.
        assertEquals(View.GONE, main.findViewById(R.id.settingsPrivacyOptions).getVisibility());
        click(main, main.findViewById(R.id.settingsNotificationContainer));
        // The sound row starts the ringtone picker for a result, seeded with defaultRingtone as
        // the existing choice.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        assertEquals(Uri.parse(Settings2.defaultRingtone), picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
        Uri picked = Uri.parse("content://media/internal/audio/media/7");
        // The picked URI comes back as the result; it is stored in the prefs and in
        // ConfigSync.ringtoneUri.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
        frames(main);
        assertEquals(picked.toString(), Settings2.prefs.getString("notificationSound", null));
        assertEquals(picked.toString(), app.config.ConfigSync.ringtoneUri);
        String title = app.config.ConfigSync.ringtoneTitle;
        // The title label shows ConfigSync.ringtoneTitle, or the unknownRingtone text when that
        // title is null.
        assertEquals(title == null ? main.getString(R.string.unknownRingtone) : title,
                ((TextView) main.findViewById(R.id.soundTitle)).getText().toString());

        click(main, main.findViewById(R.id.settingsChangeNotifications));
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        // With no settings page to open, the progress goes and a toast tells why, on the main thread.
        shadowOf(main.getApplication()).checkActivities(true);
        click(main, main.findViewById(R.id.settingsChangeNotifications));
        assertEquals(main.getString(R.string.errorOpeningNotificationsPage), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void helpItemAndOneTimeHintShowTitledHelpDialogs() {
        MainActivity main = AppStartTest.start();
        // The toolbar menu is cast to MenuBuilder so its help item can be run through
        // performItemAction; the item is found by its title.
        androidx.appcompat.view.menu.MenuBuilder menu = (androidx.appcompat.view.menu.MenuBuilder) toolbar(main).getMenu();
        android.view.MenuItem help = null;
        for (int i = 0; i < menu.size(); i++) {
            if (main.getString(R.string.menuHelp).contentEquals(menu.getItem(i).getTitle())) help = menu.getItem(i);
        }
        assertTrue(menu.performItemAction(help, 0));
        frames(main);
        Dialog dialog = shownDialog();
        // The help dialog's content must sit inside a ScrollView.
        assertTrue(AppStartTest.find((ViewGroup) dialog.getWindow().getDecorView(), ScrollView.class) != null);
        closeTitled(main, dialog, R.string.menuHelp);
        assertTrue(DialogQueueItem.queue.isEmpty());

        click(main, drawerItem(main, R.id.menuPresets));
        closeTitled(main, shownDialog(), R.string.menuHelp);
        // Closing the one-time hint sets hintPresets, so reopening presets queues no dialog.
        assertTrue(Settings2.prefs.getBoolean("hintPresets", false));
        back(main);
        click(main, drawerItem(main, R.id.menuPresets));
        assertTrue(DialogQueueItem.queue.isEmpty());
    }

    @Test
    public void theSaveTimersSettingExitsWithoutAsking() {
        MainActivity main = AppStartTest.start();
        addTimer(main);
        Timer.saveAll(Timer.timers);
        click(main, drawerItem(main, R.id.menuSettings));
        Spinner saveTimers = main.findViewById(R.id.saveTimersSelector);
        // Position 2 of the save-timers spinner makes exit skip the question: the second Back
        // finishes the activity with no exit dialog, and the saved row is deleted.
        saveTimers.setSelection(2);
        frames(main);
        back(main);
        back(main);
        assertEquals(null, exitDialog(main));
        assertTrue(main.isFinishing());
        assertEquals(0, savedTimers());
    }
}
