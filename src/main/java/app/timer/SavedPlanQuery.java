/*
 * Mapper whose apply runs one raw SQL query on the database it is given and returns the result as
 * a RowCursor through a QueryMapper. The constructor stores four objects that apply later casts to
 * the runner, the query text, the column map and the binding it needs.
 */
package app.timer;

import android.database.sqlite.SQLiteDatabase;

import app.cache.Tag;
import app.config.DialogQueueItem;
import app.data.RowCursor;
import app.db.Mapper;
import app.db.QueryRunner;
import app.ui.AdEnvironment;
import androidx.appcompat.app.AlertDialog;
import app.binding.ContentBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public final class SavedPlanQuery implements Mapper
{
    // Loosely typed holders: the query path reads them as runner, SQL text, column map and binding.
    public final Object helper;
    public final Serializable sql;
    public final Object columns;
    public final Object binding;

    public SavedPlanQuery(final DialogQueueItem helper, final ArrayList arrayList, final AdEnvironment adEnvironment, final AlertDialog appDialog) {
        this.helper = helper;
        this.sql = arrayList;
        this.columns = adEnvironment;
        this.binding = appDialog;
    }

    @Override
    public final Object apply(final Object o) {
        final QueryRunner queryRunner = (QueryRunner)this.helper;
        final String s = (String)this.sql;
        final Map map = (Map)this.columns;
        final ContentBinding contentBinding = (ContentBinding)this.binding;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
        final Tag cache = QueryRunner.cache;
        // Throws NullPointerException here if the runner is null, before any query runs.
        queryRunner.getClass();
        // The query takes no selection arguments, and the QueryMapper is built from the runner,
        // map and binding with mode 5.
        return (RowCursor)QueryRunner.query(sqLiteDatabase.rawQuery(s, new String[0]), new QueryMapper(queryRunner, map, contentBinding, 5));
    }
}
