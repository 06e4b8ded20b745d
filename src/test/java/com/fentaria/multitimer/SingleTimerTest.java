/*
 * Drives the single-timer screen in Robolectric by clicking real views and then checking the Timer
 * objects and page state behind them. Each test builds the app and its timers with
 * TimerGridTest.startWith and opens a cell with open. It then moves the paused main looper on with
 * idle, so that clicks, navigation and timer ticks take effect. The helpers reach the current page
 * through the static SingleTimerFragment.getCurrentTimer and SingleTimerFragment.binding, so they
 * only work once open or an add has shown that screen.
 */
package com.fentaria.multitimer;

import static com.fentaria.multitimer.TimerGridTest.cell;
import static com.fentaria.multitimer.TimerGridTest.content;
import static com.fentaria.multitimer.TimerGridTest.idle;
import static com.fentaria.multitimer.TimerGridTest.snackbar;
import static com.fentaria.multitimer.TimerGridTest.startWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.timer.DigitViewHolder;
import app.timer.EditNameHeader;
import app.timer.GridFragment;
import app.timer.Preset;
import app.timer.SingleTimerFragment;
import app.timer.Timer;
import app.timer.TimerProgressController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The single-timer screen: digits, start/pause/acknowledge, repeat, rename, delete, presets. */
@RunWith(RobolectricTestRunner.class)
public class SingleTimerTest {
    /** Opens the grid's timer at position on the single-timer screen and returns its page. */
    static TimerProgressController open(MainActivity main, int position) {
        cell(main, position).itemView.performClick();
        // The tap only queues the navigation; idling 500 ms lets the fragment and its page be
        // created before getCurrentTimer is read, and those 500 ms count toward any running timer.
        idle(500);
        return SingleTimerFragment.getCurrentTimer().page;
    }

    static View button(MainActivity main, int id) {
        return main.findViewById(id);
    }

    static EditText header() {
        return ((EditNameHeader) SingleTimerFragment.binding.view).getEditText();
    }

    /**
     * Returns a digit's up control (views.fourth) or down control (views.third); digit 0 is the
     * hundreds place, 1 the tens and 2 the units of the minutes, as the content descriptions
     * checked below show.
     */
    static View plus(TimerProgressController page, int digit, boolean up) {
        DigitViewHolder d = page.display.digitViews.get(digit);
        return (View) (up ? d.views.fourth : d.views.third);
    }

    @Test
    public void theDigitButtonsSetTheMinutes() {
        MainActivity main = startWith(60);
        TimerProgressController page = open(main, 0);
        // Tapping the page puts it in mode 1, where the digit buttons edit the time; a plain open
        // leaves mode 0.
        SingleTimerFragment.getCurrentTimer().itemView.performClick();
        assertEquals(1, page.mode);
        // From 1 minute (60 s), tens up gives 11, units up twice gives 13 and units down gives 12,
        // so the counter holds 12 × 60000 ms.
        plus(page, 1, true).performClick();
        plus(page, 2, true).performClick();
        plus(page, 2, true).performClick();
        plus(page, 2, false).performClick();
        assertEquals(12 * 60000L, page.timer.counter);
        assertEquals(12, page.display.value);
        // Each control's content description names its step: 100 minutes for the first digit and 1
        // for the last.
        assertTrue(plus(page, 0, true).getContentDescription().toString().contains("100"));
        assertTrue(plus(page, 2, false).getContentDescription().toString().contains("1"));
    }

    @Test
    public void startPauseAcknowledgeAndNoTimeLeft() {
        MainActivity main = startWith(3, 20);
        TimerProgressController page = open(main, 0);
        View action = button(main, R.id.buttonAction);
        // Status is 1 while counting, 0 when stopped or paused, and 2 while alerting, as traced
        // through the clicks below.
        action.performClick();
        assertEquals(1, page.timer.status);
        idle(1000);
        // Paused 1 s into a 3 s timer, so 2 s remain.
        action.performClick();
        assertEquals(0, page.timer.status);
        assertEquals(2, page.timer.remainingSeconds);
        action.performClick();
        // 2.5 s covers the 2 s left, so the timer expires and adds one to the shared
        // alertingCount.
        idle(2500);
        assertEquals(2, page.timer.status);
        assertEquals(1, Timer.alertingCount);
        // While alerting, the same button acknowledges, which stops the timer and takes it off
        // alertingCount.
        action.performClick();
        assertEquals(0, page.timer.status);
        assertEquals(0, Timer.alertingCount);
        // With no time left to count, the button does not start the timer and shows the
        // noTimeRemaining toast instead.
        action.performClick();
        assertEquals(0, page.timer.status);
        assertEquals(main.getString(R.string.noTimeRemaining), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRepeatButtonCyclesWithASnackbar() {
        MainActivity main = startWith(90);
        TimerProgressController page = open(main, 0);
        View repeat = button(main, R.id.buttonRepeat);
        // Each tap moves repeat through 0, 1, 2 and back to 0; the first also shows a snackbar
        // with the time formatted, 90 s as "1m 30s".
        repeat.performClick();
        assertEquals(1, page.timer.repeat);
        idle(100);
        assertEquals(main.getString(R.string.repeatTimerSnackbar, "1m 30s"),
                snackbar(main).getMessageView().getText().toString());
        repeat.performClick();
        assertEquals(2, page.timer.repeat);
        repeat.performClick();
        assertEquals(0, page.timer.repeat);
    }

    @Test
    public void renameInTheHeaderAndBackEndsEditingFirst() {
        MainActivity main = startWith(10, 20);
        TimerProgressController page = open(main, 1);
        // Position 1 opens the second timer, whose default name follows its place: "Timer 2".
        assertEquals("Timer 2", header().getText().toString());
        header().performClick();
        assertTrue(header().hasFocus());
        header().setText("  Tea  ");
        // The first back only ends editing: the screen stays, focus leaves the header and the name
        // is saved with its spaces trimmed.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        assertTrue(content(main) instanceof SingleTimerFragment);
        assertFalse(header().hasFocus());
        assertEquals("Tea", page.timer.getName());
        assertEquals("Tea", header().getText().toString());
        // A second back, with nothing being edited, returns to the grid.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertTrue(content(main) instanceof GridFragment);
    }

    @Test
    public void deleteFromTheHeaderMenuWithUndo() {
        MainActivity main = startWith(10, 20, 30);
        TimerProgressController page = open(main, 1);
        Timer deleted = page.timer;
        // The delete option lives on the header's toolbar, reached through EditNameHeader.host.
        MaterialToolbar toolbar = (MaterialToolbar) ((EditNameHeader) SingleTimerFragment.binding.view).host;
        toolbar.getMenu().performIdentifierAction(R.id.optionsDelete, 0);
        idle(500);
        assertEquals(2, Timer.timers.size());
        assertFalse(Timer.timers.contains(deleted));
        // With the middle timer gone, the page shows the one that followed it.
        assertEquals("Timer 3", header().getText().toString());
        // Undo puts the same object back at its old index and the screen shows it again.
        snackbar(main).getActionView().performClick();
        idle(500);
        assertSame(deleted, Timer.timers.get(1));
        assertSame(deleted, SingleTimerFragment.getCurrentTimer().page.timer);
        assertEquals("Timer 2", header().getText().toString());
    }

    @Test
    public void aNewTimerOffersThePresets() {
        // No timers exist, so the one the add button makes is Timer.timers.get(0) below.
        MainActivity main = startWith();
        Preset tea = new Preset();
        tea.name = "Tea";
        tea.seconds = 180;
        tea.repeat = 2;
        tea.save();
        main.findViewById(R.id.buttonAdd).performClick();
        idle(500);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView presets = dialog.findViewById(R.id.presets);
        // Picking the first preset copies its name, its 180 s as 180000 ms and its repeat count
        // onto the new timer and the header.
        presets.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(100);
        Timer timer = (Timer) Timer.timers.get(0);
        assertEquals("Tea", timer.getName());
        assertEquals(180000L, timer.counter);
        assertEquals(2, timer.repeat);
        assertEquals("Tea", header().getText().toString());
    }

    @Test
    public void aLongPressWithNoPresetsShowsTheNoPresetsDialog() {
        MainActivity main = startWith(10);
        TimerProgressController page = open(main, 0);
        // With no preset saved, a long press on the page shows NoPresetsDialogFragment instead of
        // a list.
        SingleTimerFragment.getCurrentTimer().itemView.performLongClick();
        idle(100);
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SingleTimerFragment.NoPresetsDialogFragment));
    }

    @Test
    public void aPresetPickedByLongPressMakesACountUpTimerCountDown() {
        MainActivity main = startWith(0);
        Preset tea = new Preset();
        tea.name = "Tea";
        tea.seconds = 180;
        tea.save();
        // A timer made at 0 s counts up (type 1) once started, and it runs for about 2 s here.
        Timer timer = TimerEngineTest.startFromItsScreen(main, 0);
        idle(2000);
        open(main, 0);
        // This tap pauses the count-up timer before a preset is picked.
        main.findViewById(R.id.buttonAction).performClick();
        assertEquals(1, timer.type);
        SingleTimerFragment.getCurrentTimer().itemView.performLongClick();
        idle(100);
        RecyclerView presets = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.presets);
        // Picking the 180 s preset and starting again counts down: 2 s later 180 − 2 = 178 s
        // remain, not the old count plus 2.
        presets.findViewHolderForAdapterPosition(0).itemView.performClick();
        main.findViewById(R.id.buttonAction).performClick();
        idle(2000);
        // Called so that remainingSeconds takes in the 2 s just idled before it is read.
        timer.updateRemaining();
        assertEquals("Tea", timer.getName());
        assertEquals(178, timer.remainingSeconds);
    }
}
