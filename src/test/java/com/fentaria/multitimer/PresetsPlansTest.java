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
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import app.config.DbCloseable;
import app.timer.PresetsFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Presets and plans: the screens from the drawer, their dialogs, and loading a plan into the grid. */
@RunWith(RobolectricTestRunner.class)
public class PresetsPlansTest {
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Opens the drawer, clicks its item and lets the drawer slide shut, which runs the item. */
    static Fragment openFromDrawer(MainActivity main, int menuId) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        slide(drawer);
        main.findViewById(menuId).performClick();
        slide(drawer);
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Runs the drawer's slide; its scroller moves only when the view is drawn, which a test never does. */
    static void slide(DrawerLayout drawer) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    static SQLiteDatabase db() {
        return DbCloseable.dbHelper.getWritableDatabase();
    }

    /** Rows of a query, each as its columns joined by '/'. */
    static List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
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
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
        }
        return null;
    }

    /** Fills the shown name (and time) dialog and presses OK; returns the dialog. */
    static Dialog fillAndOk(MainActivity main, String name, int minutes, int seconds) {
        Dialog dialog = shownDialog(main).getDialog();
        ((TextView) dialog.findViewById(R.id.timerName)).setText(name);
        if (minutes >= 0) {
            ((NumberPicker) dialog.findViewById(R.id.minutesPicker)).setValue(minutes);
            ((NumberPicker) dialog.findViewById(R.id.secondsPicker)).setValue(seconds);
        }
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        return dialog;
    }

    static PresetsFragment presets(MainActivity main, String... names) {
        for (int i = 0; i < names.length; i++) {
            db().execSQL("INSERT INTO Preset (name, secs, repeat, ordering) VALUES (?, ?, 0, ?)",
                    new Object[] {names[i], 60 * (i + 1), i + 1});
        }
        return (PresetsFragment) openFromDrawer(main, R.id.menuPresets);
    }

    @Test
    public void presetsListAndAdd() {
        MainActivity main = AppStartTest.start();
        PresetsFragment screen = presets(main, "Eggs", "Tea");
        RecyclerView list = main.findViewById(R.id.presetsList);
        assertEquals(List.of("Eggs", "Tea"), shown(list, R.id.textName));
        click(main.findViewById(R.id.buttonAdd));
        assertTrue(fillAndOk(main, "Pasta", 2, 30) != null);
        assertNull(shownDialog(main));
        assertEquals(List.of("Eggs/60", "Tea/120", "Pasta/150"), rows("SELECT name, secs FROM Preset ORDER BY ordering"));
        assertEquals(List.of("Eggs", "Tea", "Pasta"), shown(list, R.id.textName));
        assertEquals("2m 30s", shown(list, R.id.textDuration).get(2));
    }

    @Test
    public void presetEditByRowTap() {
        MainActivity main = AppStartTest.start();
        presets(main, "Eggs", "Tea");
        RecyclerView list = main.findViewById(R.id.presetsList);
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
        click(list.getChildAt(0).findViewById(R.id.imageDelete));
        assertEquals(List.of("Tea"), shown(list, R.id.textName));
        assertEquals(List.of("Eggs/1", "Tea/0"), rows("SELECT name, deleted FROM Preset ORDER BY ordering"));
        click(main.findViewById(com.google.android.material.R.id.snackbar_action));
        assertEquals(List.of("Eggs", "Tea"), shown(list, R.id.textName));
        assertEquals(List.of("Eggs/0", "Tea/0"), rows("SELECT name, deleted FROM Preset ORDER BY ordering"));
    }

    @Test
    public void editTimerDialogRefusesBlankAndDuplicateNames() {
        MainActivity main = AppStartTest.start();
        presets(main, "Eggs");
        click(main.findViewById(R.id.buttonAdd));
        Dialog dialog = fillAndOk(main, "  ", 1, 0);
        TextInputLayout layout = dialog.findViewById(R.id.nameLayout);
        assertEquals(main.getString(R.string.errorNameBlank), layout.getError().toString());
        fillAndOk(main, "Eggs", 1, 0);
        assertEquals(main.getString(R.string.errorNameExists), layout.getError().toString());
        assertTrue(dialog.isShowing());
        assertEquals(List.of("Eggs"), rows("SELECT name FROM Preset"));
    }
}
