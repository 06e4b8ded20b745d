/*
 * Turns a toolbar menu click into grid actions for kind 12 and ignores every other kind, so other
 * kinds only serve as a list holder. Delete removes the timers whose indexes are in the grid's
 * selection and offers an undo snackbar, while Save registers the grid as the target of a new
 * plan-name dialog.
 */
package app.preset;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

import com.fentaria.multitimer.R;

import java.util.ArrayList;
import java.util.Collections;

import com.google.android.material.snackbar.Snackbar;
import app.host.ItemHost;
import app.timer.BaseTimerActivity;
import app.timer.ConfirmClickListener;
import app.timer.PlanNameTarget;
import app.timer.GridFragment;
import app.timer.PlanNameDialog;
import app.timer.Timer;

/**
 * List holder of the presets list: owner_ is the PresetsFragment.
 * Kind 12: the grid's multi-select menu (multi_timer_select); owner_ is the GridFragment.
 */
public class AdapterCallback extends ItemHost implements Toolbar.OnMenuItemClickListener {
    public final int kind;

    public AdapterCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner_ = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false for other kinds tells the toolbar the click was not handled.
        if (kind != 12) return false;
        GridFragment grid = (GridFragment) owner_;
        // The grid's selection holder is read as a list of Integer timer indexes.
        ArrayList<Integer> selected = (ArrayList<Integer>) grid.selectionState.holder;
        if (item.getItemId() == R.id.optionsDelete) {
            // The selected timers are deleted and selection mode ends; the undo puts them back at
            // their indexes and selects them again.
            Collections.sort(selected);
            ArrayList<Pair<Integer, Timer>> entries = new ArrayList<>();
            // Walking from the highest index down and inserting each entry at position 0 leaves
            // entries in ascending index order. For example, selection [1, 4] handles index 4
            // first, then 1, and gives [(1, t1), (4, t4)].
            for (int i = selected.size() - 1; i >= 0; i--) {
                Timer timer = Timer.getTimer(selected.get(i));
                // An index with no timer is skipped, so it gets no undo entry.
                if (timer != null) {
                    entries.add(0, new Pair<>(selected.get(i), timer));
                    timer.delete();
                }
            }
            grid.onBackPressed();
            grid.updateEmptyState();
            // No snackbar appears without a grid binding, or when nothing was actually deleted.
            if (GridFragment.binding != null && !entries.isEmpty()) {
                // The snackbar is anchored on the view in the binding's fourth slot.
                grid.snackbar = Snackbar.make((View) GridFragment.binding.fourth, R.string.labelTimerDeleted, Snackbar.LENGTH_LONG);
                grid.snackbar.setAction(R.string.buttonUndo, new ConfirmClickListener(grid.selectionState, entries,
                        BaseTimerActivity.current, 2));
                grid.snackbar.show();
            }
            return true;
        }
        if (item.getItemId() == R.id.optionsSave) {
            // The constructor registers itself in AdState.planNameTarget, so it must run before
            // the dialog shows for the name to be saved into this grid with mode 0.
            new PlanNameTarget(grid, 0);
            PlanNameDialog dialog = new PlanNameDialog();
            dialog.titleId = R.string.titleAddPlan;
            dialog.show(BaseTimerActivity.current.getSupportFragmentManager(), null);
            return true;
        }
        return false;
    }
}
