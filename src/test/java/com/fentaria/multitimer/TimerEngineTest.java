/*
 * Tests the timer engine end to end: countdown expiry and its alert, count-up from zero, repeat
 * clones, and saving timers on stop and reinstating them at the next start. Timers are started
 * from their own screen by startFromItsScreen, which leaves the app back on the grid. Time moves
 * only through idle, so each elapsed amount can be traced by adding up the idles. Saved state
 * crosses activities: a stop saves the timers, and AppStartTest.start brings up a fresh
 * MainActivity that asks whether to reinstate them.
 */
package com.fentaria.multitimer;

import static com.fentaria.multitimer.SingleTimerTest.open;
import static com.fentaria.multitimer.TimerGridTest.cell;
import static com.fentaria.multitimer.TimerGridTest.content;
import static com.fentaria.multitimer.TimerGridTest.idle;
import static com.fentaria.multitimer.TimerGridTest.startWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import app.config.ConfigSync;
import app.timer.GridFragment;
import app.timer.Settings2;
import app.timer.SingleTimerFragment;
import app.timer.Timer;
import app.timer.TimerProgressController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The timer engine (count down and up, expiry, alert, repeats) and save on stop / reinstate. */
@RunWith(RobolectricTestRunner.class)
public class TimerEngineTest {
    /** Opens the grid's timer at position, taps the action button and goes back to the grid. */
    static Timer startFromItsScreen(MainActivity main, int position) {
        TimerProgressController page = open(main, position);
        main.findViewById(R.id.buttonAction).performClick();
        // Back returns to the grid while the timer keeps running, and 500 ms more pass before this
        // returns.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        return page.timer;
    }

    static Timer timer(int i) {
        // Timer.timers is read through a cast to Timer.
        return (Timer) Timer.timers.get(i);
    }

    @Test
    public void aCountdownExpiresWithALoopingAlertThatAcknowledgeStops() {
        MainActivity main = startWith(2, 4);
        Timer first = startFromItsScreen(main, 0);
        Timer second = startFromItsScreen(main, 1);
        // First started at 500 ms and second at 1500 ms; at 4500 ms the 2 s timer has expired,
        // while the 4 s one is 3000 ms in and still runs.
        idle(2500);
        assertEquals(2, first.status);
        assertEquals(1, second.status);
        assertEquals(0, cell(main, 0).progress_.display.value);
        assertTrue(ConfigSync.ringtonePlaying);
        // At 6500 ms the second timer is 5000 ms in and expires too, so two alert at once.
        idle(2000);
        assertEquals(2, second.status);
        assertEquals(2, Timer.alertingCount);
        open(main, 0);
        // Acknowledging one of two alerting timers leaves the ringtone playing for the other.
        main.findViewById(R.id.buttonAction).performClick();
        assertEquals(0, first.status);
        assertTrue(ConfigSync.ringtonePlaying);
        ((ViewPager2) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        idle(500);
        // Tapping the second timer's page acknowledges it; with no timer alerting, the ringtone
        // stops.
        SingleTimerFragment.getCurrentTimer().itemView.performClick();
        assertEquals(0, second.status);
        assertFalse(ConfigSync.ringtonePlaying);
    }

    @Test
    public void aTimerAtZeroCountsUp() {
        MainActivity main = startWith(0, 5);
        Timer up = startFromItsScreen(main, 0);
        // Started 500 ms before the grid returned, so 3500 ms are counted and ceil(3.5) = 4 shows.
        idle(3000);
        assertEquals(1, up.type);
        assertEquals(4, up.remainingSeconds);
        assertEquals(4, cell(main, 0).progress_.display.value);
        open(main, 0);
        // A count-up timer hides the repeat button.
        assertEquals(View.GONE, main.findViewById(R.id.buttonRepeat).getVisibility());
    }

    @Test
    public void repeatsAreClonedAtExpiryOrOnAcknowledgePerRepeatTimer() {
        MainActivity main = startWith(2, 3);
        open(main, 0);
        main.findViewById(R.id.buttonRepeat).performClick();
        main.findViewById(R.id.buttonAction).performClick();
        // With the preference unset, expiry of the 2 s timer appends a running clone as index 2,
        // with repeat 0 and the same name, on its own pager page.
        idle(2500);
        assertEquals(3, Timer.timers.size());
        Timer clone = timer(2);
        assertEquals(1, clone.status);
        assertEquals(0, clone.repeat);
        assertEquals("Timer 1", clone.getName());
        ViewPager2 pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(2, false);
        idle(500);
        assertSame(clone, SingleTimerFragment.getCurrentTimer().page.timer);

        // With repeatTimer set to 1, the clone waits for the acknowledge instead of coming at
        // expiry.
        Settings2.prefs.edit().putInt("repeatTimer", 1).commit();
        pager.setCurrentItem(1, false);
        idle(500);
        main.findViewById(R.id.buttonRepeat).performClick();
        main.findViewById(R.id.buttonAction).performClick();
        // 3.5 s covers the 3 s timer, which now alerts while the list still holds three timers.
        idle(3500);
        assertEquals(2, timer(1).status);
        assertEquals(3, Timer.timers.size());
        // The acknowledge makes the clone, a running "Timer 2" at the end of the list.
        main.findViewById(R.id.buttonAction).performClick();
        assertEquals(4, Timer.timers.size());
        assertEquals(1, timer(3).status);
        assertEquals("Timer 2", timer(3).getName());
    }

    @Test
    public void timersSavedOnStopAreReinstatedAndKeepCounting() {
        MainActivity main = startWith(10, 20, 30);
        Timer running = startFromItsScreen(main, 1);
        // The stop saves the timers; 3 s then pass before a new activity starts.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        idle(3000);
        MainActivity next = AppStartTest.start();
        idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Accepting the reinstate dialog loads new Timer objects that keep the saved startTime, so
        // they count from the original start.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(3, Timer.timers.size());
        Timer restored = timer(1);
        assertNotSame(running, restored);
        assertEquals(1, restored.status);
        assertEquals(running.startTime, restored.startTime);
        assertEquals(restored.remainingSeconds, cell(next, 1).progress_.display.value);
        // Read at the same moment: the start's loop advances the clock by a varying amount.
        running.updateRemaining();
        restored.updateRemaining();
        assertEquals(running.remainingSeconds, restored.remainingSeconds);
        // At least 3.5 s have passed since the 20 s timer started, so at most 17 s remain.
        assertTrue(restored.remainingSeconds <= 17);
        // The never-started timer keeps its full 30 s.
        assertEquals(30, timer(2).remainingSeconds);
    }

    @Test
    public void noDiscardsTheSavedTimersAndSaveOnlyRunningTimersIsHonoured() {
        MainActivity main = startWith(10, 20);
        startFromItsScreen(main, 1);
        // Set after the start but before the stop, so only the running timer is saved.
        Settings2.prefs.edit().putBoolean("saveOnlyRunningTimers", true).commit();
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        MainActivity second = AppStartTest.start();
        idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // Only the running "Timer 2" came back, now at index 0.
        assertEquals(1, Timer.timers.size());
        assertEquals("Timer 2", timer(0).getName());

        InstrumentationRegistry.getInstrumentation().callActivityOnStop(second);
        // Kept so the next assertion can tell whether the following start opens a new dialog.
        AlertDialog before = (AlertDialog) ShadowDialog.getLatestDialog();
        MainActivity third = AppStartTest.start();
        idle(100);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(before, ask);
        // No discards the saved timers and leaves an empty grid.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertTrue(Timer.timers.isEmpty());
        assertTrue(content(third) instanceof GridFragment);
        AppStartTest.start();
        idle(100);
        // A later start shows no new dialog, since nothing saved is left.
        assertSame(ask, ShadowDialog.getLatestDialog());
    }
}
