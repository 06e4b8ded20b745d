/*
 * Maps rows of the Plans table, and the PlanTimer rows belonging to them, to objects. Each
 * database call is wrapped in a DbHandle and uses DbCloseable.dbHelper for the connection. create
 * inserts a plan at the end of the ordering and reads back its id, and setDeleted sets a
 * soft-delete flag. getAll and getTimers list only rows whose deleted flag is not 1, in ordering
 * order. Database errors are printed and swallowed, so callers get partly filled objects, empty
 * lists or null rather than exceptions.
 */
package app.timer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.config.DbCloseable;

/**
 * A named, ordered series of timers stored in the database.
 */
public final class Plan {

   public Long id;
   public String name;
   public int ordering;

   /**
    * A missing column or read error is swallowed. Fields read before the failure keep their values
    * and the rest stay null or 0.
    */
   public Plan(Cursor c) {
      try {
         this.id = c.getLong(c.getColumnIndexOrThrow("id"));
         this.name = c.getString(c.getColumnIndexOrThrow("name"));
         this.ordering = c.getInt(c.getColumnIndexOrThrow("ordering"));
      }
      catch (Exception ignored) {
      }
   }

   public Plan() {
   }

   public static Plan create(String name) {
      final Plan plan = new Plan();
      plan.name = name;
      try (DbCloseable db = new DbHandle()) {
         final SQLiteDatabase writeDb = DbCloseable.dbHelper.getWritableDatabase();
         // The new ordering is one more than the highest ordering among non-deleted plans, or 1
         // when there are none. For example, with live orderings 1 and 3 the new plan gets 4.
         SQLiteStatement st = writeDb
               .compileStatement("INSERT INTO Plans (name, ordering) VALUES (?,"
                     + "(SELECT IFNULL(MAX(ordering),0)+1 FROM Plans WHERE deleted <> 1))");
         st.bindString(1, name);
         st.execute();
         st.close();
         // last_insert_rowid on the same connection points at the row just inserted, giving its id
         // and the ordering computed by the subquery.
         try (Cursor c = writeDb.rawQuery("SELECT id, ordering FROM Plans WHERE id = last_insert_rowid()", null)) {
            c.moveToFirst();
            plan.id = c.getLong(0);
            plan.ordering = c.getInt(1);
         }
      }
      catch (Exception e) {
         e.printStackTrace();
      }
      // If anything fails the plan is still returned with its name but a null id, and setDeleted
      // then does nothing for it.
      return plan;
   }

   /**
    * Deletion only sets a flag, so the row stays in the table and is filtered out by the deleted
    * <> 1 queries. Unsaved plans with a null id are skipped.
    */
   public final void setDeleted(boolean deleted) {
      if (this.id == null) {
         return;
      }
      try (DbCloseable db = new DbHandle()) {
         SQLiteDatabase writeDb = DbCloseable.dbHelper.getWritableDatabase();
         SQLiteStatement st = writeDb.compileStatement("UPDATE Plans SET deleted = ? WHERE id = ?");
         st.bindLong(1, deleted ? 1L : 0L);
         st.bindLong(2, id);
         st.execute();
         st.close();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static ArrayList<Plan> getAll() {
      ArrayList<Plan> result = new ArrayList<>();
      try (DbCloseable db = new DbHandle();
           Cursor c = DbCloseable.dbHelper.getWritableDatabase()
                 .rawQuery("SELECT * FROM Plans WHERE deleted <> 1 ORDER BY ordering", null)) {
         while (c.moveToNext()) {
            result.add(new Plan(c));
         }
      }
      catch (Exception e) {
         e.printStackTrace();
      }
      return result;
   }

   /**
    * Adds a new timer at the end of the timer list of this plan.
    *
    * @param seconds number of seconds
    * @param repeat  repeat value of the timer
    * @param name    name of the timer
    * @return inserted timer with id and ordering set, or null on a database error.
    */
   public final TimerRecord addTimer(int seconds, int repeat, String name) {
      // Unboxing id happens outside the try block, so this method needs a plan with a non-null id.
      final long planId = id;
      TimerRecord record = null;
      try (DbCloseable db = new DbHandle()) {
         SQLiteDatabase writeDb = DbCloseable.dbHelper.getWritableDatabase();
         // The ordering subquery scans non-deleted PlanTimer rows of every plan, not only this
         // one. Orderings within a plan therefore rise but may skip values.
         SQLiteStatement st = writeDb
               .compileStatement("INSERT INTO PlanTimer (planId, name, secs, repeat, ordering) VALUES (?,?,?,?,"
                     + "(SELECT IFNULL(MAX(ordering),0)+1 FROM PlanTimer WHERE deleted <> 1))");
         st.bindLong(1, planId);
         st.bindString(2, name);
         st.bindLong(3, seconds);
         st.bindLong(4, repeat);
         st.execute();
         st.close();
         try (Cursor c = writeDb.rawQuery("SELECT id, ordering FROM PlanTimer WHERE id = last_insert_rowid()", null)) {
            c.moveToFirst();
            record = new TimerRecord();
            record.id = c.getLong(0);
            record.ordering = c.getInt(1);
            record.name = name;
            record.secs = seconds;
            record.repeat = repeat;
         }
      }
      catch (Exception e) {
         e.printStackTrace();
      }
      // Stays null if the insert or the read-back throws.
      return record;
   }

   /**
    * Gets all timers of this plan that are not deleted, in their order.
    *
    * @return Timer record list.
    */
   public final ArrayList<TimerRecord> getTimers() {
      ArrayList<TimerRecord> result = new ArrayList<>();
      // With a null id the query setup throws, the catch prints it and an empty list is returned.
      try (DbCloseable db = new DbHandle();
           Cursor c = DbCloseable.dbHelper.getWritableDatabase()
                 .rawQuery("SELECT * FROM PlanTimer WHERE planId = ? AND deleted <> 1 ORDER BY ordering",
                       new String[]{id.toString()})) {
         while (c.moveToNext()) {
            result.add(new TimerRecord(c));
         }
      }
      catch (Exception e) {
         e.printStackTrace();
      }
      return result;
   }
}
