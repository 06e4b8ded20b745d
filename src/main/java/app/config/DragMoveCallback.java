/*
 * Handles drag reordering for a DragAdapter and writes the new order to SQLite when the item is
 * dropped. onSelectedChanged resets the tracked positions when a drag starts, onMove moves the row
 * on screen and records the first source and latest target position, and clearView persists the
 * move and reloads the list. The adapter type picks the table: 0 reorders timers within one plan,
 * 1 reorders plans, anything else reorders presets. Persistence casts the adapter to
 * ItemListAdapter, so only that adapter can be dropped onto a new position without a
 * ClassCastException.
 */
package app.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.host.ItemHost;
import app.timer.DbHandle;
import app.timer.Plan;
import app.timer.PlanViewFragment;
import app.timer.PlansFragment;
import app.timer.Preset;
import app.timer.PresetsFragment;
import app.timer.TimerRecord;
import app.timer.list.ItemListAdapter;

public final class DragMoveCallback extends ItemTouchHelper.Callback {

    public final DragAdapter adapterCallback;
    public final int dragFlags;

    /**
     * Updated only when the selected holder is a DragViewHolder, so a change reported with any
     * other or a null holder leaves the previous state in place.
     */
    public int dragState;
    /**
     * -1 means no move recorded yet; set only at the first accepted onMove of a drag so it keeps
     * the start position, e.g. steps 2 to 3, 3 to 4 and 4 to 5 leave it at 2.
     */
    public int dragFromPosition;
    /**
     * Latest accepted target position; after the steps 2 to 3, 3 to 4 and 4 to 5 it is 5.
     */
    public int dragToPosition;

    public DragMoveCallback(DragAdapter adapterCallback) {
        this.adapterCallback = adapterCallback;
        // Without stable ids the flags are 0, so getMovementFlags returns 0.
        this.dragFlags = adapterCallback.hasStableIds ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        this.dragFromPosition = -1;
        this.dragToPosition = -1;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        super.clearView(recyclerView, holder);

        if (!(holder instanceof DragViewHolder)) {
            return;
        }

        // Only a finished drag persists anything; dropping where it started leaves from equal to
        // to and writes nothing.
        if (dragState == ItemTouchHelper.ACTION_STATE_DRAG) {
            final int from = dragFromPosition;
            final int to = dragToPosition;
            if (from != to) {
                // Persist the new ordering of the moved item and reload the list
                final ItemListAdapter adapter = (ItemListAdapter) adapterCallback;
                final ItemHost host = adapter.listener_;
                switch (adapter.type_) {
                    case 0: {
                        final PlanViewFragment fragment = (PlanViewFragment) host.owner_;
                        final Plan plan = fragment.plan;
                        final ArrayList timers = fragment.timers;
                        // Closing the handle at the end of the block runs DbCloseable.close, which
                        // counts open handles down and may schedule the delayed database close.
                        try (DbCloseable db = new DbHandle()) {
                            SQLiteDatabase database = DbCloseable.dbHelper.getWritableDatabase();
                            database.beginTransaction();
                            try {
                                // The in-memory list has not been reordered yet, since onMove only
                                // notified the adapter, so positions from and to still index the
                                // old orderings. Moving down from ordering 2 to 5, rows 3 to 5
                                // drop to 2 to 4, then the moved row gets 5; moving up from 5 to
                                // 2, rows 2 to 4 rise to 3 to 5 and the moved row gets 2. The
                                // shift range excludes the moved row itself, and rows marked
                                // deleted are left untouched.
                                SQLiteStatement shift = database.compileStatement(from < to
                                        ? "UPDATE PlanTimer SET ordering = ordering - 1 WHERE planId = ? AND ordering > ? AND ordering <= ? AND deleted <> 1"
                                        : "UPDATE PlanTimer SET ordering = ordering + 1 WHERE planId = ? AND ordering < ? AND ordering >= ? AND deleted <> 1");
                                shift.bindLong(1, plan.id);
                                shift.bindLong(2, ((TimerRecord) timers.get(from)).ordering);
                                shift.bindLong(3, ((TimerRecord) timers.get(to)).ordering);
                                shift.execute();
                                shift.close();
                                SQLiteStatement place = database.compileStatement("UPDATE PlanTimer SET ordering = ? WHERE id = ?");
                                place.bindLong(1, ((TimerRecord) timers.get(to)).ordering);
                                place.bindLong(2, ((TimerRecord) timers.get(from)).id);
                                place.execute();
                                place.close();
                                // Both updates commit together; if either throws, endTransaction
                                // runs without this mark and rolls them back.
                                database.setTransactionSuccessful();
                            } finally {
                                database.endTransaction();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        final PlanViewFragment current = (PlanViewFragment) host.owner_;
                        // The fragment's timers and the adapter's items are both replaced by the
                        // same freshly loaded list.
                        adapter.items_ = current.timers = current.plan.getTimers();
                        break;
                    }
                    case 1: {
                        final ArrayList plans = ((PlansFragment) host.owner_).plans;
                        try (DbCloseable db = new DbHandle()) {
                            SQLiteDatabase database = DbCloseable.dbHelper.getWritableDatabase();
                            database.beginTransaction();
                            try {
                                // Same shift-then-place scheme as the timer branch, but with no
                                // plan filter, so the range covers every non-deleted plan.
                                SQLiteStatement shift = database.compileStatement(from < to
                                        ? "UPDATE Plans SET ordering = ordering - 1 WHERE ordering > ? AND ordering <= ? AND deleted <> 1"
                                        : "UPDATE Plans SET ordering = ordering + 1 WHERE ordering < ? AND ordering >= ? AND deleted <> 1");
                                shift.bindLong(1, ((Plan) plans.get(from)).ordering);
                                shift.bindLong(2, ((Plan) plans.get(to)).ordering);
                                shift.execute();
                                shift.close();
                                SQLiteStatement place = database.compileStatement("UPDATE Plans SET ordering = ? WHERE id = ?");
                                place.bindLong(1, ((Plan) plans.get(to)).ordering);
                                place.bindLong(2, ((Plan) plans.get(from)).id);
                                place.execute();
                                place.close();
                                database.setTransactionSuccessful();
                            } finally {
                                database.endTransaction();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        adapter.items_ = ((PlansFragment) host.owner_).plans = Plan.getAll();
                        break;
                    }
                    default: {
                        // Same shift-then-place scheme over every non-deleted preset.
                        final ArrayList presets = ((PresetsFragment) host.owner_).presets;
                        try (DbCloseable db = new DbHandle()) {
                            SQLiteDatabase database = DbCloseable.dbHelper.getWritableDatabase();
                            database.beginTransaction();
                            try {
                                SQLiteStatement shift = database.compileStatement(from < to
                                        ? "UPDATE Preset SET ordering = ordering - 1 WHERE ordering > ? AND ordering <= ? AND deleted <> 1"
                                        : "UPDATE Preset SET ordering = ordering + 1 WHERE ordering < ? AND ordering >= ? AND deleted <> 1");
                                shift.bindLong(1, ((Preset) presets.get(from)).ordering);
                                shift.bindLong(2, ((Preset) presets.get(to)).ordering);
                                shift.execute();
                                shift.close();
                                SQLiteStatement place = database.compileStatement("UPDATE Preset SET ordering = ? WHERE id = ?");
                                place.bindLong(1, ((Preset) presets.get(to)).ordering);
                                place.bindLong(2, ((Preset) presets.get(from)).id);
                                place.execute();
                                place.close();
                                database.setTransactionSuccessful();
                            } finally {
                                database.endTransaction();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Presets are reloaded into the same list object, where the other branches
                        // assign a new list.
                        presets.clear();
                        Preset.loadAll(presets);
                        break;
                    }
                }
                // Reset only after a move was persisted, ready for the next drag.
                dragToPosition = -1;
                dragFromPosition = -1;
            }
            ((DragViewHolder)holder).onDragFinished();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // With UP | DOWN, which is 3, the result is 0x00030003: drag allowed up and down, swipe
        // bits left at zero.
        int movementFlags = this.dragFlags;
        // the flags in the drag byte (bits 16 to 23) and the idle byte (bits 0 to 7); no swipe
        return movementFlags << 16 | movementFlags;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Items may only be dropped onto rows of the same view type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        int fromPos = source.getAdapterPosition();
        int toPos = target.getAdapterPosition();
        final DragAdapter adapter = adapterCallback;
        // A position of -1 (no adapter position, e.g. while the layout is updating) or past the
        // end refuses the move.
        if (fromPos >= 0 && fromPos < adapter.getItemCount() && toPos >= 0 && toPos < adapter.getItemCount()) {
            adapter.notifyItemMoved(fromPos, toPos);
            if (dragFromPosition == -1) {
                dragFromPosition = fromPos;
            }
            dragToPosition = toPos;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int state) {
        super.onSelectedChanged(viewHolder, state);
        if (!(viewHolder instanceof DragViewHolder)) {
            return;
        }

        dragState = state;
        if (state == ItemTouchHelper.ACTION_STATE_DRAG) {
            // started dragging...
            dragToPosition = -1;
            dragFromPosition = -1;
            ((DragViewHolder)viewHolder).onDragStarted();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is off: getMovementFlags gives no swipe directions.
    }
}
