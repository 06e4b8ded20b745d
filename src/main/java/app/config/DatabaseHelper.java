package app.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: saved timers (Timer), presets (Preset), plans (Plans) and their timers
 * (PlanTimer). Rows of the last three are only flagged deleted until the next load purges them, so
 * deleted starts at 0.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, Object callback) {
        super(context, "timers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Timer (assignedName TEXT, defaultName TEXT, counter INTEGER, startTime INTEGER, status INTEGER, type INTEGER, repeat INTEGER, startCounter INTEGER, ordering INTEGER)");
        db.execSQL("CREATE TABLE Preset (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, secs INTEGER, repeat INTEGER, ordering INTEGER, deleted INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE Plans (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, ordering INTEGER, deleted INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE PlanTimer (id INTEGER PRIMARY KEY AUTOINCREMENT, planId INTEGER, name TEXT, secs INTEGER, repeat INTEGER, ordering INTEGER, deleted INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
