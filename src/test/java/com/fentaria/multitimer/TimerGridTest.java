/*
 * Tests the grid of timers: adding one, the live cells, tap and long press, multi-select with its
 * delete, undo and save-as-plan actions, and the column count set by a setting or a pinch. Its
 * static helpers are shared by the other test classes. startWith starts the app with timers made
 * in the given order, cell reaches a bound cell, snackbar and toolbar find views by class, and
 * idle advances the main looper. The tests rely on idle to run posted and delayed work, which is
 * also how timers tick.
 */
package com.fentaria.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import app.config.DbCloseable;
import app.config.DialogQueueItem;
import app.timer.EditNameHeader;
import app.timer.GridFragment;
import app.timer.Settings2;
import app.timer.SingleTimerFragment;
import app.timer.Timer;
import app.timer.list.TimerItemViewHolder;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The timer grid: add a timer, the live cells, tap, multi-select and its actions, columns. */
@RunWith(RobolectricTestRunner.class)
public class TimerGridTest {
    static void idle(long ms) {
        // Moves the main looper's clock on by ms and runs every task that falls due in that span,
        // timer ticks included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Starts the app and adds timers of the given seconds to the grid, as a reload does. */
    static MainActivity startWith(int... seconds) {
        // The dialog queue is static and outlives a test, so it is emptied before the app starts.
        DialogQueueItem.queue.clear();
        MainActivity main = AppStartTest.start();
        Settings2.prefs.edit().putBoolean("hintSingleTimer", true).commit();
        // Timers are made in argument order, so seconds[i] becomes position i, named "Timer i+1";
        // startWith(10, 20) gives "Timer 1" of 10 s and "Timer 2" of 20 s.
        for (int s : seconds) Timer.create(s, 0, null);
        ((GridFragment) content(main)).updateEmptyState();
        idle(100);
        return main;
    }

    static TimerItemViewHolder cell(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.timersView);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers pass positions already on screen.
        return (TimerItemViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    static SnackbarContentLayout snackbar(MainActivity main) {
        // Searches the window's whole decor view for the snackbar's content layout.
        return AppStartTest.find((ViewGroup) main.getWindow().getDecorView(), SnackbarContentLayout.class);
    }

    static MaterialToolbar toolbar(MainActivity main) {
        return AppStartTest.find(main.findViewById(R.id.header), MaterialToolbar.class);
    }

    @Test
    public void theAddButtonOpensANewTimerOnTheSingleTimerScreen() {
        MainActivity main = startWith(30);
        main.findViewById(R.id.buttonAdd).performClick();
        idle(500);
        assertTrue(content(main) instanceof SingleTimerFragment);
        assertEquals(2, Timer.timers.size());
        EditText name = ((EditNameHeader) SingleTimerFragment.binding.view).getEditText();
        assertEquals("Timer 2", name.getText().toString());
        // A new timer opens in mode 1, ready to set its digits, whereas a tap on an existing cell
        // opens mode 0.
        assertEquals(1, SingleTimerFragment.getCurrentTimer().page.mode);
    }

    @Test
    public void theCellsShowNameTimeAndProgressAndTick() {
        MainActivity main = startWith(90, 5);
        TimerItemViewHolder first = cell(main, 0);
        assertEquals("Timer 1", ((TextView) first.binding_.thirdChild).getText().toString());
        // The cell display shows 90 s as 1 and 5 s as 5.
        assertEquals(1, first.progress_.display.value);
        assertEquals(5, cell(main, 1).progress_.display.value);
        ((Timer) Timer.timers.get(1)).start();
        // After 2.1 s the 5 s timer has ceil(2.9) = 3 s left, shown by both the number and the
        // progress bar.
        idle(2100);
        assertEquals(3, cell(main, 1).progress_.display.value);
        assertEquals(3, cell(main, 1).progress_.progress.getProgress());
    }

    @Test
    public void aTapOpensThatTimer() {
        MainActivity main = startWith(10, 20);
        cell(main, 1).itemView.performClick();
        idle(500);
        assertTrue(content(main) instanceof SingleTimerFragment);
        assertSame(Timer.timers.get(1), SingleTimerFragment.getCurrentTimer().page.timer);
        assertEquals(0, SingleTimerFragment.getCurrentTimer().page.mode);
    }

    @Test
    public void longPressStartsMultiSelectAndBackLeavesIt() {
        MainActivity main = startWith(10, 20, 30);
        // A long press starts multi-select with that cell selected; a tap on cell 2 then adds it,
        // giving two.
        cell(main, 0).itemView.performLongClick();
        idle(100);
        cell(main, 2).itemView.performClick();
        idle(100);
        assertEquals("2 selected", toolbar(main).getSubtitle().toString());
        assertTrue(((CheckBox) cell(main, 2).binding_.firstChild).isChecked());
        assertFalse(((CheckBox) cell(main, 1).binding_.firstChild).isChecked());
        // Back leaves multi-select, restoring the app name as title and hiding the check boxes.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        assertTrue(content(main) instanceof GridFragment);
        assertEquals(main.getString(R.string.app_name), toolbar(main).getTitle().toString());
        assertEquals(View.GONE, ((CheckBox) cell(main, 0).binding_.firstChild).getVisibility());
    }

    @Test
    public void aColumnChangeRefitsTheGridAndItsLayoutManagerIsUsed() {
        MainActivity main = startWith(10, 20, 30, 40, 50);
        GridFragment grid = (GridFragment) content(main);
        RecyclerView list = main.findViewById(R.id.timersView);
        RecyclerView.LayoutManager before = list.getLayoutManager();
        // Changing the column count installs a new GridLayoutManager rather than changing the old
        // one's span.
        Settings2.setGridColumns(4);
        idle(100);
        assertNotSame(before, list.getLayoutManager());
        assertEquals(4, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());
        list.scrollToPosition(4);
        idle(100);
        // saveState records a scroll position, and the fragment's layoutManager field must be the
        // manager now on the list.
        grid.saveState(new android.os.Bundle());
        assertSame(list.getLayoutManager(), grid.layoutManager);
        assertNotEquals(RecyclerView.NO_POSITION, GridFragment.savedScrollPosition);
    }

    /**
     * Builds a finger event centred at x 240, y 400, with pointer 0 at 240 − span/2 and the others
     * at 240 + span/2; for two pointers and span 200 that puts them at 140 and 340.
     */
    static MotionEvent touch(int action, int pointers, float span) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 240 + (i == 0 ? -span : span) / 2;
            coords[i].y = 400;
        }
        // The trailing arguments are meta state, button state, x and y precision of 1, device id,
        // edge flags, source and flags, all left at zero except the precisions.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, pointers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void spreadingTwoFingersTakesAColumnAway() {
        MainActivity main = startWith(10, 20, 30, 40);
        Settings2.setGridColumns(4);
        RecyclerView list = main.findViewById(R.id.timersView);
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 0));
        // The second finger goes down as pointer index 1, shifted into the action's index bits,
        // 200 px from the first.
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 200));
        // The fingers spread 20 px per move up to 600 px, stopping as soon as the column count
        // leaves 4.
        for (int span = 220; span <= 600 && Settings2.gridColumns() == 4; span += 20) {
            list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2, span));
        }
        idle(100);
        // Spreading the fingers takes one column away, from 4 to 3, and the layout manager
        // follows.
        assertEquals(3, Settings2.gridColumns());
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void multiSelectDeleteHasAnUndoThatPutsThemBack() {
        MainActivity main = startWith(10, 20, 30);
        Object second = Timer.timers.get(1);
        // Selects "Timer 2", then a tap adds "Timer 3", and the delete removes both.
        cell(main, 1).itemView.performLongClick();
        idle(100);
        cell(main, 2).itemView.performClick();
        toolbar(main).getMenu().performIdentifierAction(R.id.optionsDelete, 0);
        idle(100);
        assertEquals(1, Timer.timers.size());
        SnackbarContentLayout bar = snackbar(main);
        assertEquals(main.getString(R.string.labelTimerDeleted), bar.getMessageView().getText().toString());
        // Undo restores both in their old places, and the selection with them.
        bar.getActionView().performClick();
        idle(100);
        assertEquals(3, Timer.timers.size());
        assertSame(second, Timer.timers.get(1));
        assertEquals("2 selected", toolbar(main).getSubtitle().toString());
    }

    @Test
    public void theSelectionIsSavedAsAPlan() {
        MainActivity main = startWith(10, 20, 30);
        cell(main, 0).itemView.performLongClick();
        idle(100);
        cell(main, 2).itemView.performClick();
        toolbar(main).getMenu().performIdentifierAction(R.id.optionsSave, 0);
        idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.planName)).setText("Morning");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertEquals(main.getString(R.string.labelPlanSaved), snackbar(main).getMessageView().getText().toString());
        // The plan keeps only the selected timers' seconds, 10 and 30, in grid order;
        // try-with-resources closes the cursor.
        try (Cursor c = DbCloseable.dbHelper.getReadableDatabase().rawQuery(
                "SELECT t.secs FROM Plans p JOIN PlanTimer t ON t.planId = p.id WHERE p.name = ? ORDER BY t.ordering",
                new String[] {"Morning"})) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals(10, c.getInt(0));
            c.moveToNext();
            assertEquals(30, c.getInt(0));
        }
    }
}
