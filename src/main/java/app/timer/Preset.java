/*
 * Row model for the Preset table with read, insert, update and soft delete. loadAll fills a list
 * with the rows whose deleted flag is not 1, sorted by ordering. save updates the row when id is
 * set; otherwise it inserts the row at the end of the ordering and reads back the new id and
 * ordering. setDeleted sets the flag. Each database call opens a DbHandle in try-with-resources
 * and prints and swallows any exception.
 */
package app.timer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.config.DbCloseable;

import java.util.ArrayList;

public final class Preset {
    public String name;
    public int seconds;
    public int repeat;
    public int ordering;
    /**
     * Null until the row exists in the database; save uses it to choose between update and insert.
     */
    public Long id;

    public Preset() {
    }

    /**
     * Reads the current cursor row by column name; if a column is missing, the exception stops the
     * remaining assignments and those fields keep their defaults.
     */
    public Preset(Cursor cursor) {
        try {
            id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            seconds = cursor.getInt(cursor.getColumnIndexOrThrow("secs"));
            repeat = cursor.getInt(cursor.getColumnIndexOrThrow("repeat"));
            ordering = cursor.getInt(cursor.getColumnIndexOrThrow("ordering"));
        } catch (Exception ignore) {
        }
    }

    /**
     * Appends to the given list without clearing it, so callers pass an empty list to avoid
     * duplicates.
     */
    public static void loadAll(ArrayList<Preset> collection) {
        try (DbCloseable dc = new DbHandle();
             Cursor cursor = DbCloseable.dbHelper.getWritableDatabase().rawQuery("SELECT * FROM Preset WHERE deleted <> 1 ORDER BY ordering", null)) {
            while (cursor.moveToNext()) {
                collection.add(new Preset(cursor));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void setDeleted(boolean deletedVal) {
        // An unsaved preset has no row, so nothing is written.
        if (id == null) return;
        try (DbCloseable dc = new DbHandle()) {
            SQLiteStatement stmt = DbCloseable.dbHelper.getWritableDatabase().compileStatement("UPDATE Preset SET deleted = ? WHERE id = ?");
            stmt.bindLong(1, deletedVal ? 1 : 0);
            stmt.bindLong(2, id);
            stmt.execute();
            stmt.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void save() {
        try (DbCloseable dc = new DbHandle()) {
            Cursor cursor;
            SQLiteDatabase db = DbCloseable.dbHelper.getWritableDatabase();
            if (id != null) {
                // The ordering is left unchanged on update.
                SQLiteStatement stmt = db.compileStatement("UPDATE Preset SET name = ?, secs = ?, repeat = ? WHERE id = ?");
                stmt.bindString(1, name);
                stmt.bindLong(2, seconds);
                stmt.bindLong(3, repeat);
                stmt.bindLong(4, id);
                stmt.execute();
                stmt.close();
            } else {
                // The new ordering is the highest ordering among non-deleted rows plus one, or 1
                // when there are none, so orderings 1 and 3 give 4.
                SQLiteStatement stmt = db.compileStatement("INSERT INTO Preset (name, secs, repeat, ordering) VALUES (?,?,?,(SELECT IFNULL(MAX(ordering),0)+1 FROM Preset WHERE deleted <> 1))");
                stmt.bindString(1, name);
                stmt.bindLong(2, seconds);
                stmt.bindLong(3, repeat);
                stmt.execute();
                stmt.close();
                // Read back the generated id and ordering of the new row
                cursor = db.rawQuery("SELECT id, ordering FROM Preset WHERE id = last_insert_rowid()", null);
                try {
                    cursor.moveToFirst();
                    id = cursor.getLong(0);
                    ordering = cursor.getInt(1);
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
