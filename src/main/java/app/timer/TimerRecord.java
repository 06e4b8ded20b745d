package app.timer;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.config.DbCloseable;

/**
 * Timer record in the database.
 */
public final class TimerRecord {

   public Long id;
   public String name;
   public int secs;
   public int ordering;
   public int repeat;

   /**
    * A missing column stops reading; fields read before it keep their values, the rest stay
    * default, and id may stay null.
    */
   public TimerRecord(Cursor c) {
      try {
         this.id = c.getLong(c.getColumnIndexOrThrow("id"));
         this.name = c.getString(c.getColumnIndexOrThrow("name"));
         this.secs = c.getInt(c.getColumnIndexOrThrow("secs"));
         this.ordering = c.getInt(c.getColumnIndexOrThrow("ordering"));
         this.repeat = c.getInt(c.getColumnIndexOrThrow("repeat"));
      }
      catch (Exception ignored) {
      }
   }

   public TimerRecord() {
   }

   /**
    * Sets or clears the "deleted" flag of this timer in the PlanTimer table.
    *
    * @param deleted true to mark as deleted, false to clear the flag
    */
   public final void setDeleted(boolean deleted) {
      // Unsaved records have no row to update.
      if (this.id == null) {
         return;
      }
      try (DbCloseable db = new DbHandle()) {
         SQLiteStatement st = DbCloseable.dbHelper.getWritableDatabase()
               .compileStatement("UPDATE PlanTimer SET deleted = ? WHERE id = ?");
         // Stored as 1 or 0; queries filter on deleted <> 1.
         st.bindLong(1, deleted ? 1L : 0L);
         st.bindLong(2, id);
         st.execute();
         st.close();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }
}
