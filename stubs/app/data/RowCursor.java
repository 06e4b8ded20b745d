// Stand-in for an obfuscated Firebase datatransport internal (its SQLite event store), named by
// the dead query-mapper role of app.timer.SavedPlanQuery. Only the members that file calls.
package app.data;

/** The rows a query mapped. */
public class RowCursor {
}
