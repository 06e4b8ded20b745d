/*
 * Drives the presets and plans screens end to end: screens are opened through the navigation
 * drawer, rows are seeded straight into the app's SQLite tables, and each action is checked both
 * in the shown RecyclerView rows and in the database. Clicks, drawer slides, drags and dialogs
 * finish their work on posted callbacks, so the helpers advance the main looper by fixed steps
 * after each one. Dialogs are found either through the fragment manager or through the static
 * DialogQueueItem queue. Deletes only set a deleted flag on the row, which undo clears again, so
 * queries that must skip deleted rows filter on it.
 */
package com.fentaria.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import app.config.DbCloseable;
import app.config.DialogQueueItem;
import app.timer.AppDialogFactory;
import app.timer.BaseTimerActivity;
import app.timer.GridFragment;
import app.timer.PlanViewFragment;
import app.timer.PlansFragment;
import app.timer.PresetsFragment;
import app.timer.Timer;
import app.timer.list.ItemListAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Presets and plans: the screens from the drawer, their dialogs, and loading a plan into the grid. */
@RunWith(RobolectricTestRunner.class)
public class PresetsPlansTest {
    /**
     * Half a second of main looper time lets work posted by a click run, such as a dialog closing
     * or a list refresh.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Opens the drawer, clicks its item and lets the drawer slide shut, which runs the item. */
    static Fragment openFromDrawer(MainActivity main, int menuId) {
        // Whatever now fills R.id.content is returned, and callers cast it to the screen they
        // expect.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        slide(drawer);
        main.findViewById(menuId).performClick();
        slide(drawer);
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Runs the drawer's slide; its scroller moves only when the view is drawn, which a test never does. */
    static void slide(DrawerLayout drawer) {
        // Sixty steps of 16 ms, about one second, each followed by computeScroll to move the
        // scroller as a drawn frame would.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /**
     * The app's own helper, so rows written here are the ones the screens query.
     */
    static SQLiteDatabase db() {
        return DbCloseable.dbHelper.getWritableDatabase();
    }

    /** Rows of a query, each as its columns joined by '/'. */
    static List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
        // The cursor closes with the try; getString reads each column as text, so 60 comes back as
        // "60" and a row of Eggs, 60, 0 becomes "Eggs/60/0".
        try (Cursor c = db().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder(c.getString(0));
                for (int i = 1; i < c.getColumnCount(); i++) row.append('/').append(c.getString(i));
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** The texts of one view in each shown row of a list. */
    static List<String> shown(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Only rows laid out as children are read; a row scrolled out of view would be missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static DialogFragment shownDialog(MainActivity main) {
        // The first showing DialogFragment, or null once the dialog has closed, which is how tests
        // see that OK was accepted.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
        }
        return null;
    }

    /** Fills the shown name (and time) dialog and presses OK; returns the dialog. */
    static Dialog fillAndOk(MainActivity main, String name, int minutes, int seconds) {
        Dialog dialog = shownDialog(main).getDialog();
        ((TextView) dialog.findViewById(minutes >= 0 ? R.id.timerName : R.id.planName)).setText(name);
        if (minutes >= 0) {
            ((NumberPicker) dialog.findViewById(R.id.minutesPicker)).setValue(minutes);
            ((NumberPicker) dialog.findViewById(R.id.secondsPicker)).setValue(seconds);
        }
        // OK goes through click so the name check and any close run; a refused name leaves the
        // dialog showing with an error on nameLayout.
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        return dialog;
    }

    static PresetsFragment presets(MainActivity main, String... names) {
        for (int i = 0; i < names.length; i++) {
            // Preset i gets 60 * (i + 1) seconds and ordering i + 1, so the second name gets 120 s
            // and ordering 2.
            db().execSQL("INSERT INTO Preset (name, secs, repeat, ordering) VALUES (?, ?, 0, ?)",
                    new Object[] {names[i], 60 * (i + 1), i + 1});
        }
        return (PresetsFragment) openFromDrawer(main, R.id.menuPresets);
    }

    /** Drags a row down onto a lower one (up to the top row would scroll the list without end). */
    static void drag(RecyclerView list, int from, int to) {
        View row = list.getChildAt(from);
        // The touch starts at the row's centre and ends 80% of a row height below the target's
        // top, past its middle, so the row swaps down onto it.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        float toY = list.getChildAt(to).getTop() + row.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ((ItemListAdapter) list.getAdapter()).touchHelper.startDrag(list.getChildViewHolder(row));
        for (int i = 1; i <= 20; i++) {
            // Twenty moves 16 ms apart, each followed by 16 ms of looper time, let the helper swap
            // rows step by step.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y + (toY - y) * i / 20, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The up event drops the row, and idle lets the new order be written.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, toY, 0));
        idle();
    }

    static PlansFragment plans(MainActivity main, String... names) {
        for (int i = 0; i < names.length; i++) {
            // Each plan gets two PlanTimer rows named after it with 1 and 2, lasting 60 and 120 s;
            // MAX(id) links them to the plan just inserted, so "Evening" gets "Evening 1"/60 and
            // "Evening 2"/120.
            db().execSQL("INSERT INTO Plans (name, ordering) VALUES (?, ?)", new Object[] {names[i], i + 1});
            for (int j = 1; j <= 2; j++) {
                db().execSQL("INSERT INTO PlanTimer (planId, name, secs, repeat, ordering) VALUES "
                        + "((SELECT MAX(id) FROM Plans), ?, ?, 0, ?)", new Object[] {names[i] + " " + j, 60 * j, j});
            }
        }
        return (PlansFragment) openFromDrawer(main, R.id.menuPlans);
    }

    static PlanViewFragment openPlan(MainActivity main, int index) {
        // Tapping a plan row replaces the content with that plan's editor.
        click(((RecyclerView) main.findViewById(R.id.plansList)).getChildAt(index));
        return (PlanViewFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** A test's queued dialogs stay in the static queue when its activity is left. */
    @After
    public void dropQueuedDialogs() {
        DialogQueueItem.queue.clear();
    }

    @Test
    public void presetsListAndAdd() {
        MainActivity main = AppStartTest.start();
        PresetsFragment screen = presets(main, "Eggs", "Tea");
        RecyclerView list = main.findViewById(R.id.presetsList);
        assertEquals(List.of("Eggs", "Tea"), shown(list, R.id.textName));
        // Repeat is toggled on before the dialog is filled, so Pasta is stored with repeat 1; 2
        // min 30 s is 150 s, shown as "2m 30s".
        click(main.findViewById(R.id.buttonAdd));
        click(shownDialog(main).getDialog().findViewById(R.id.buttonRepeat));
        fillAndOk(main, "Pasta", 2, 30);
        assertNull(shownDialog(main));
        assertEquals(List.of("Eggs/60/0", "Tea/120/0", "Pasta/150/1"), rows("SELECT name, secs, repeat FROM Preset ORDER BY ordering"));
        assertEquals(List.of("Eggs", "Tea", "Pasta"), shown(list, R.id.textName));
        assertEquals("2m 30s", shown(list, R.id.textDuration).get(2));
    }

    @Test
    public void presetEditByRowTap() {
        MainActivity main = AppStartTest.start();
        presets(main, "Eggs", "Tea");
        RecyclerView list = main.findViewById(R.id.presetsList);
        // The tap opens the edit dialog filled from the row: Tea's 120 s shows as 2 in the minutes
        // picker.
        click(list.getChildAt(1));
        Dialog dialog = shownDialog(main).getDialog();
        assertEquals("Tea", ((TextView) dialog.findViewById(R.id.timerName)).getText().toString());
        assertEquals(2, ((NumberPicker) dialog.findViewById(R.id.minutesPicker)).getValue());
        fillAndOk(main, "Green tea", 3, 0);
        assertEquals(List.of("Eggs/60", "Green tea/180"), rows("SELECT name, secs FROM Preset ORDER BY ordering"));
        assertEquals(List.of("Eggs", "Green tea"), shown(list, R.id.textName));
    }

    @Test
    public void presetDeleteWithUndo() {
        MainActivity main = AppStartTest.start();
        presets(main, "Eggs", "Tea");
        RecyclerView list = main.findViewById(R.id.presetsList);
        // Delete sets deleted to 1 and hides the row; the add button is gone while the undo
        // snackbar shows, and undo clears the flag.
        click(list.getChildAt(0).findViewById(R.id.imageDelete));
        assertEquals(List.of("Tea"), shown(list, R.id.textName));
        assertEquals(List.of("Eggs/1", "Tea/0"), rows("SELECT name, deleted FROM Preset ORDER BY ordering"));
        assertEquals(View.GONE, main.findViewById(R.id.buttonAdd).getVisibility());
        click(main.findViewById(com.google.android.material.R.id.snackbar_action));
        assertEquals(View.VISIBLE, main.findViewById(R.id.buttonAdd).getVisibility());
        assertEquals(List.of("Eggs", "Tea"), shown(list, R.id.textName));
        assertEquals(List.of("Eggs/0", "Tea/0"), rows("SELECT name, deleted FROM Preset ORDER BY ordering"));
    }

    @Test
    public void editTimerDialogRefusesBlankAndDuplicateNames() {
        MainActivity main = AppStartTest.start();
        presets(main, "Eggs");
        click(main.findViewById(R.id.buttonAdd));
        // A name of spaces counts as blank; the same dialog stays open after the error, a
        // duplicate then gets the exists error, and only the seeded row is stored.
        Dialog dialog = fillAndOk(main, "  ", 1, 0);
        TextInputLayout layout = dialog.findViewById(R.id.nameLayout);
        assertEquals(main.getString(R.string.errorNameBlank), layout.getError().toString());
        fillAndOk(main, "Eggs", 1, 0);
        assertEquals(main.getString(R.string.errorNameExists), layout.getError().toString());
        assertTrue(dialog.isShowing());
        assertEquals(List.of("Eggs"), rows("SELECT name FROM Preset"));
    }

    @Test
    public void presetDragReorderIsKept() {
        MainActivity main = AppStartTest.start();
        presets(main, "Eggs", "Tea", "Rice");
        RecyclerView list = main.findViewById(R.id.presetsList);
        // Dropping the first row onto the third rewrites ordering, so the first goes last.
        drag(list, 0, 2);
        assertEquals(List.of("Tea", "Rice", "Eggs"), rows("SELECT name FROM Preset ORDER BY ordering"));
        assertEquals(List.of("Tea", "Rice", "Eggs"), shown(list, R.id.textName));
    }

    @Test
    public void failedReorderWriteClosesItsTransaction() {
        MainActivity main = AppStartTest.start();
        presets(main, "Eggs", "Tea", "Rice");
        // The trigger aborts every UPDATE on Preset, so the reorder write fails; no transaction
        // may be left open and the stored order stays as before.
        db().execSQL("CREATE TRIGGER refuse BEFORE UPDATE ON Preset BEGIN SELECT RAISE(ABORT, 'refused'); END");
        drag(main.findViewById(R.id.presetsList), 0, 2);
        assertTrue(!db().inTransaction());
        assertEquals(List.of("Eggs", "Tea", "Rice"), rows("SELECT name FROM Preset ORDER BY ordering"));
    }

    @Test
    public void aPlanEditorWhosePlanIsGoneIsRecreatedTwice() {
        MainActivity main = AppStartTest.start();
        plans(main, "Morning");
        openPlan(main, 0);
        // The plan is deleted under its open editor; recreate replaces the activity, so the second
        // recreate and the lookup go through BaseTimerActivity.current, and after it the restored
        // editor has no plan.
        db().execSQL("DELETE FROM Plans");
        main.recreate();
        idle();
        BaseTimerActivity.current.recreate();
        idle();
        PlanViewFragment editor = (PlanViewFragment) BaseTimerActivity.current.getSupportFragmentManager().findFragmentById(R.id.content);
        assertNull(editor.plan);
    }

    @Test
    public void plansListAndAddOpensTheNewPlan() {
        MainActivity main = AppStartTest.start();
        plans(main, "Morning", "Evening");
        assertEquals(List.of("Morning", "Evening"), shown(main.findViewById(R.id.plansList), R.id.textName));
        click(main.findViewById(R.id.buttonAdd));
        // Minutes -1 picks the plan-name dialog; OK adds the plan last and opens its editor.
        fillAndOk(main, "Lunch", -1, 0);
        idle();
        PlanViewFragment editor = (PlanViewFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals("Lunch", editor.plan.name);
        assertEquals("Lunch", ((TextView) main.findViewById(R.id.planName)).getText().toString());
        assertEquals(List.of("Morning", "Evening", "Lunch"), rows("SELECT name FROM Plans ORDER BY ordering"));
    }

    @Test
    public void planAndPlanTimerNamesAreChecked() {
        MainActivity main = AppStartTest.start();
        plans(main, "Morning", "Evening");
        click(main.findViewById(R.id.buttonAdd));
        // Plan names are refused when blank or taken by another plan; cancelling closes this
        // dialog before the editor is opened.
        Dialog dialog = fillAndOk(main, "", -1, 0);
        TextInputLayout layout = dialog.findViewById(R.id.nameLayout);
        assertEquals(main.getString(R.string.errorNameBlank), layout.getError().toString());
        fillAndOk(main, "Morning", -1, 0);
        assertEquals(main.getString(R.string.errorNameExists), layout.getError().toString());
        dialog.cancel();
        idle();
        // Index 1 opens Evening; in it "Evening 1" clashes with its own timer, while "Morning 1",
        // which belongs to the other plan, is accepted and closes the dialog.
        openPlan(main, 1);
        click(main.findViewById(R.id.buttonAdd));
        dialog = fillAndOk(main, "Evening 1", 1, 0);
        assertEquals(main.getString(R.string.errorNameExists), ((TextInputLayout) dialog.findViewById(R.id.nameLayout)).getError().toString());
        fillAndOk(main, "Morning 1", 1, 0);
        assertTrue(!dialog.isShowing());
        assertEquals(List.of("Morning", "Evening"), rows("SELECT name FROM Plans"));
    }

    @Test
    public void planDeleteWithUndoAndReorder() {
        MainActivity main = AppStartTest.start();
        plans(main, "Morning", "Evening", "Night");
        RecyclerView list = main.findViewById(R.id.plansList);
        click(list.getChildAt(1).findViewById(R.id.imageDelete));
        assertEquals(List.of("Morning", "Night"), shown(list, R.id.textName));
        assertEquals(List.of("Morning", "Night"), rows("SELECT name FROM Plans WHERE deleted = 0 ORDER BY ordering"));
        click(main.findViewById(com.google.android.material.R.id.snackbar_action));
        assertEquals(List.of("Morning", "Evening", "Night"), shown(list, R.id.textName));
        drag(list, 0, 2);
        assertEquals(List.of("Evening", "Night", "Morning"), rows("SELECT name FROM Plans WHERE deleted = 0 ORDER BY ordering"));
        assertEquals(List.of("Evening", "Night", "Morning"), shown(list, R.id.textName));
    }

    @Test
    public void planEditorAddEditDeleteReorderRename() {
        MainActivity main = AppStartTest.start();
        plans(main, "Morning", "Evening");
        openPlan(main, 1);
        RecyclerView list = main.findViewById(R.id.timersList);
        assertEquals(List.of("Evening 1", "Evening 2"), shown(list, R.id.timerName));
        click(main.findViewById(R.id.buttonAdd));
        fillAndOk(main, "Tea", 4, 5);
        // Row 0 is Evening 1, renamed to Coffee at 45 s; Tea is 4 * 60 + 5 = 245 s, and planId 2
        // is Evening, the second plan inserted.
        click(list.getChildAt(0));
        fillAndOk(main, "Coffee", 0, 45);
        assertEquals(List.of("Coffee", "Evening 2", "Tea"), shown(list, R.id.timerName));
        String timers = "SELECT name, secs FROM PlanTimer WHERE planId = 2 AND deleted = 0 ORDER BY ordering";
        assertEquals(List.of("Coffee/45", "Evening 2/120", "Tea/245"), rows(timers));
        click(list.getChildAt(1).findViewById(R.id.imageDelete));
        assertEquals(List.of("Coffee/45", "Tea/245"), rows(timers));
        click(main.findViewById(com.google.android.material.R.id.snackbar_action));
        drag(list, 0, 2);
        assertEquals(List.of("Evening 2/120", "Tea/245", "Coffee/45"), rows(timers));
        assertEquals(List.of("Evening 2", "Tea", "Coffee"), shown(list, R.id.timerName));
        // Tapping the name layout opens the plan-name dialog that renames the open plan.
        click(main.findViewById(R.id.planNameLayout));
        fillAndOk(main, "Late", -1, 0);
        assertEquals("Late", ((TextView) main.findViewById(R.id.planName)).getText().toString());
        assertEquals(List.of("Morning", "Late"), rows("SELECT name FROM Plans ORDER BY ordering"));
    }

    /** Picks the first plan in the grid's plan picker, with or without clearing the grid first. */
    static List<String> loadPlan(MainActivity main, boolean clear) {
        // The plans action is in the menu of the toolbar inside the header.
        MaterialToolbar toolbar = AppStartTest.find(main.findViewById(R.id.header), MaterialToolbar.class);
        toolbar.getMenu().performIdentifierAction(R.id.optionsPlans, 0);
        idle();
        // Other queued dialogs may come first, so each is dismissed until the plan picker, an
        // AppDialogFactory, heads the queue.
        while (!(DialogQueueItem.queue.getFirst() instanceof AppDialogFactory)) {
            DialogQueueItem.queue.getFirst().dialog.dismiss();
            idle();
        }
        Dialog picker = DialogQueueItem.queue.getFirst().dialog;
        ((CheckBox) picker.findViewById(R.id.checkDeleteTimers)).setChecked(clear);
        click(((RecyclerView) picker.findViewById(R.id.plans)).getChildAt(0));
        assertTrue(!picker.isShowing());
        List<String> names = new ArrayList<>();
        for (Object timer : Timer.timers) names.add(((Timer) timer).getName());
        // Names come from Timer.timers, and the grid's adapter must show the same number of items.
        assertEquals(names.size(), ((RecyclerView) main.findViewById(R.id.timersView)).getAdapter().getItemCount());
        return names;
    }

    @Test
    public void planLoadsIntoTheGridClearingItWhenAsked() {
        MainActivity main = AppStartTest.start();
        // The tables start empty, so this first plan gets id 1, which the PlanTimer rows name
        // directly.
        db().execSQL("INSERT INTO Plans (name, ordering) VALUES ('Morning', 1)");
        db().execSQL("INSERT INTO PlanTimer (planId, name, secs, repeat, ordering) VALUES (1, 'Eggs', 300, 0, 1), (1, 'Tea', 180, 0, 2)");
        Timer.create(60, 0, "Old");
        // Without clearing, Old stays ahead of the plan's timers; with clearing, only Eggs and Tea
        // remain.
        assertEquals(List.of("Old", "Eggs", "Tea"), loadPlan(main, false));
        assertEquals(List.of("Eggs", "Tea"), loadPlan(main, true));
    }
}
