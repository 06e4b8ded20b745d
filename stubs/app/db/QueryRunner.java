// Stand-in for an obfuscated Firebase datatransport internal (its SQLite event store), named by
// the dead query-mapper role of app.timer.SavedPlanQuery. Only the members that file calls.
package app.db;

import android.database.Cursor;

import app.cache.Tag;
import app.timer.QueryMapper;

public class QueryRunner {
    public static Tag cache;

    /** Runs mapper over the cursor and closes it. */
    public static Object query(Cursor cursor, QueryMapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
