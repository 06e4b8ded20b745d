/*
 * Handles the buttons of a dialog built by AppDialogFactory, whose payload is the GridFragment.
 * Mode 0 reads the saved timers back into Timer.timers in their stored order, then calls
 * Timer.deleteAll, refreshes the grid and may show an ad. Every other mode calls Timer.deleteAll
 * and, if plans are enabled, offers them quietly.
 */
package app.timer;

import android.content.DialogInterface;
import android.database.Cursor;

import app.config.DbCloseable;

public final class ReloadClickListener implements DialogInterface.OnClickListener {
    public final AppDialogFactory owner;
    public final int mode;

    public ReloadClickListener(AppDialogFactory owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0 -> {
                boolean saveOnly = Settings2.prefs.getBoolean("saveOnlyRunningTimers", false);
                try (DbHandle ignored = new DbHandle()) {
                    try (Cursor cursor = DbCloseable.dbHelper.getWritableDatabase().rawQuery(
                            "SELECT * FROM Timer" +
                            (saveOnly ? " WHERE status != 0" : "") +
                            " ORDER BY ordering", null)) {
                        // Each row is appended after any timers already in the list.
                        while (cursor.moveToNext())
                            Timer.timers.add(new Timer(cursor));
                    }
                    // Because this sits in the same try as the query, a failed read skips it and
                    // the stored rows are kept.
                    Timer.deleteAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GridFragment fragment = (GridFragment) owner.payload;
                fragment.updateEmptyState();
                BaseTimerActivity.maybeShowAd(2);
            }
            default -> {
                Timer.deleteAll();
                boolean showPlansPersisted = Settings2.prefs.getBoolean("showPlans", true);
                if (!showPlansPersisted) {
                    // The break leaves the switch, so no plans are offered when the preference is
                    // off.
                    break;
                }
                GridFragment fragment = (GridFragment) owner.payload;
                fragment.offerPlans(true);
            }
        }
    }

}
