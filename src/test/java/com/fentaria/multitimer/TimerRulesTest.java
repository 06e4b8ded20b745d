/*
 * Checks smaller rules the timer flows rest on, each through the same UI and static helpers the
 * other test classes use. Time moves only through idle, timers are made in order by startWith, and
 * screens are reached with open and startFromItsScreen. Settings are changed by writing
 * Settings2.prefs or calling Settings2.setGridColumns just before the step they govern.
 */
package com.fentaria.multitimer;

import static com.fentaria.multitimer.SingleTimerTest.open;
import static com.fentaria.multitimer.SingleTimerTest.plus;
import static com.fentaria.multitimer.TimerEngineTest.startFromItsScreen;
import static com.fentaria.multitimer.TimerEngineTest.timer;
import static com.fentaria.multitimer.TimerGridTest.cell;
import static com.fentaria.multitimer.TimerGridTest.content;
import static com.fentaria.multitimer.TimerGridTest.idle;
import static com.fentaria.multitimer.TimerGridTest.snackbar;
import static com.fentaria.multitimer.TimerGridTest.startWith;
import static com.fentaria.multitimer.TimerGridTest.toolbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.timer.GridFragment;
import app.timer.Settings2;
import app.timer.SingleTimerFragment;
import app.timer.Timer;
import app.timer.TimerProgressController;
import app.timer.list.TimerDragCallback;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the timer jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class TimerRulesTest {
    @Test
    public void withMoreThanTwoColumnsTheToolbarAddsTheTimer() {
        MainActivity main = startWith(10);
        Settings2.setGridColumns(3);
        idle(100);
        // With 3 columns the floating add button is gone and the toolbar's add item takes its
        // place, opening a new timer the same way.
        assertEquals(View.GONE, main.findViewById(R.id.buttonAdd).getVisibility());
        assertTrue(toolbar(main).getMenu().findItem(R.id.optionsAdd).isVisible());
        toolbar(main).getMenu().performIdentifierAction(R.id.optionsAdd, 0);
        idle(500);
        assertTrue(content(main) instanceof SingleTimerFragment);
        assertEquals("Timer 2", timer(1).getName());
    }

    @Test
    public void digitsWrapWithinADigitAndOnlyAStoppedTimerChanges() {
        MainActivity main = startWith(9 * 60);
        TimerProgressController page = open(main, 0);
        SingleTimerFragment.getCurrentTimer().itemView.performClick();
        // From 9 minutes, units up wraps to 0 without carrying into the tens, and units down wraps
        // back to 9.
        plus(page, 2, true).performClick();
        assertEquals(0, page.display.value);
        plus(page, 2, false).performClick();
        assertEquals(9, page.display.value);
        // Once the timer is started, the digit buttons leave the counter at 9 minutes.
        main.findViewById(R.id.buttonAction).performClick();
        SingleTimerFragment.getCurrentTimer().itemView.performClick();
        plus(page, 1, true).performClick();
        assertEquals(9 * 60000L, page.timer.counter);
    }

    @Test
    public void aCountUpPausesAndResumesFromItsCount() {
        MainActivity main = startWith(0, 10);
        Timer up = startFromItsScreen(main, 0);
        open(main, 0);
        // Pauses the count-up timer, whose counter then stays the same through 5 s.
        main.findViewById(R.id.buttonAction).performClick();
        assertEquals(0, up.status);
        long counted = up.counter;
        idle(5000);
        assertEquals(counted, up.counter);
        main.findViewById(R.id.buttonAction).performClick();
        idle(2000);
        up.updateRemaining();
        // Resuming adds to the frozen count: with 1000 ms counted, ceil(3000 / 1000.0) = 3 s.
        assertEquals((int) Math.ceil((counted + 2000) / 1000.0), up.remainingSeconds);
        assertEquals(1, up.type);
    }

    @Test
    public void saveableTimersFollowSaveOnlyRunningTimers() {
        MainActivity main = startWith(1, 20, 30);
        startFromItsScreen(main, 0);
        startFromItsScreen(main, 1);
        // 1.5 s ends the 1 s timer while the 20 s one still runs.
        idle(1500);
        // Expired (0), running (1) and never started (2).
        assertEquals(Arrays.asList(timer(1), timer(2)), Timer.getSaveableTimers());
        Settings2.prefs.edit().putBoolean("saveOnlyRunningTimers", true).commit();
        // With saveOnlyRunningTimers set, the never-started timer is dropped too.
        assertEquals(Arrays.asList(timer(1)), Timer.getSaveableTimers());
    }

    @Test
    public void deletingTheLastTimerGoesBackAndItsUndoRefreshesTheGrid() {
        MainActivity main = startWith(10);
        open(main, 0);
        Timer only = timer(0);
        ((com.google.android.material.appbar.MaterialToolbar) ((app.timer.EditNameHeader) SingleTimerFragment.binding.view).host)
                .getMenu().performIdentifierAction(R.id.optionsDelete, 0);
        // Deleting the only timer returns to the grid, now empty.
        idle(500);
        assertTrue(Timer.timers.isEmpty());
        assertTrue(content(main) instanceof GridFragment);
        // Undo puts the same timer back, hides the empty text and shows its cell again.
        snackbar(main).getActionView().performClick();
        idle(100);
        assertSame(only, timer(0));
        assertEquals(View.GONE, main.findViewById(R.id.textEmpty).getVisibility());
        assertEquals("Timer 1", ((android.widget.TextView) cell(main, 0).binding_.thirdChild).getText().toString());
    }

    @Test
    public void acknowledgeDeletesTheTimerWhenDeleteOnAcknowledgeIsSet() {
        MainActivity main = startWith(1, 20);
        Settings2.prefs.edit().putBoolean("deleteOnAcknowledge", true).commit();
        open(main, 0);
        Timer first = timer(0);
        main.findViewById(R.id.buttonAction).performClick();
        // The 1 s timer has expired and alerts; tapping its page acknowledges it.
        idle(1500);
        SingleTimerFragment.getCurrentTimer().itemView.performClick();
        idle(500);
        // The acknowledge removed the timer, cleared its alert and left the page on the other
        // timer.
        assertEquals(1, Timer.timers.size());
        assertFalse(Timer.timers.contains(first));
        assertEquals(0, Timer.alertingCount);
        assertSame(timer(0), SingleTimerFragment.getCurrentTimer().page.timer);
    }

    @Test
    public void aDragInMultiSelectMovesTheTimerAndItsSelection() {
        MainActivity main = startWith(10, 20, 30);
        GridFragment grid = (GridFragment) content(main);
        Object first = timer(0);
        cell(main, 0).itemView.performLongClick();
        idle(100);
        // Moving cell 0 to position 2 carries its selection: the holder now lists index 2 and that
        // cell's box is checked.
        new TimerDragCallback(grid.adapter).onMove(main.findViewById(R.id.timersView), cell(main, 0), cell(main, 2));
        idle(1000);
        assertSame(first, timer(2));
        assertEquals(Arrays.asList(2), grid.selectionState.holder);
        assertTrue(((android.widget.CheckBox) cell(main, 2).binding_.firstChild).isChecked());
    }
}
