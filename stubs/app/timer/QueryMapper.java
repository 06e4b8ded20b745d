// Stand-in for an obfuscated Firebase datatransport internal (its SQLite event store), named by
// the dead query-mapper role of app.timer.SavedPlanQuery. Only the members that file calls.
package app.timer;

import java.util.Map;

import app.db.Mapper;
import app.db.QueryRunner;
import app.binding.ContentBinding;

/** Maps the cursor of a QueryRunner query; kind picks the mapping. */
public final class QueryMapper implements Mapper {
    public final QueryRunner runner;
    public final Map map;
    public final ContentBinding binding;
    public final int kind;

    public QueryMapper(QueryRunner runner, Map map, ContentBinding binding, int kind) {
        this.runner = runner;
        this.map = map;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public Object apply(Object cursor) {
        return null;
    }
}
