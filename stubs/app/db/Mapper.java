// Stand-in for an obfuscated Firebase datatransport internal (its SQLite event store), named by
// the dead query-mapper role of app.timer.SavedPlanQuery. Only the members that file calls.
package app.db;

/** Maps a value (here: an open SQLiteDatabase) to a result. */
public interface Mapper {
    Object apply(Object o);
}
