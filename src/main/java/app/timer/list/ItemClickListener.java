/*
 * Handles a row tap in a dialog picker list; the holder's adapter position indexes the list held
 * by the listener. For plans, it closes the dialog, optionally deletes every existing timer,
 * creates one timer per plan record and refreshes the grid. For presets, it copies the preset's
 * name, length and repeat into the single-timer screen's current timer and redraws it.
 */
package app.timer.list;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.select.ItemCallback;
import app.timer.AppDialogFactory;
import app.timer.BaseTimerActivity;
import app.timer.GridFragment;
import app.timer.Plan;
import app.timer.Preset;
import app.timer.PresetSelectDialog;
import app.timer.SavedPlanQuery;
import app.timer.SingleTimerFragment;
import app.timer.Timer;
import app.timer.TimerRecord;
import app.ui.AdEnvironment;
import androidx.appcompat.app.AlertDialog;

/**
 * Row click of a picker list in a dialog. Kind 1 (plan picker, listener a SavedPlanQuery) loads
 * the picked plan's timers into the grid, first clearing the grid when checkDeleteTimers is
 * checked. Any other kind (preset picker, listener an ItemCallback) applies the picked preset to
 * the single-timer screen's current timer.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final int kind;
    public final Object listener;

    public ItemClickListener(RecyclerView.ViewHolder holder, int kind, Object listener) {
        this.holder = holder;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        final int index = holder.getAdapterPosition();
        // A row that has no current adapter position ignores the click.
        if (index == RecyclerView.NO_POSITION) return;
        switch (kind) {
            case 1: {
                SavedPlanQuery query = (SavedPlanQuery) listener;
                // SavedPlanQuery's fields are used as slots here: helper holds the factory whose
                // payload is the grid, sql holds the plan list, columns holds the dialog's binding
                // and binding holds the dialog.
                GridFragment grid = (GridFragment) ((AppDialogFactory) query.helper).payload;
                Plan plan = (Plan) ((List) query.sql).get(index);
                AdEnvironment binding = (AdEnvironment) query.columns;
                ((AlertDialog) query.binding).dismiss();
                if (((CheckBox) binding.toggle).isChecked()) {
                    // Iterating over a copy keeps the loop unaffected if delete() removes the
                    // timer from Timer.timers.
                    for (Object timer : new ArrayList(Timer.timers)) ((Timer) timer).delete();
                }
                // The plan's timers are added in the plan's order, after any timers that remain.
                for (TimerRecord record : plan.getTimers()) {
                    Timer.create(record.secs, record.repeat, record.name);
                }
                grid.updateEmptyState();
                BaseTimerActivity.maybeShowAd(32);
                break;
            }
            default: {
                ItemCallback callback = (ItemCallback) listener;
                PresetSelectDialog picker = (PresetSelectDialog) callback.owner;
                Preset preset = (Preset) picker.presets.get(index);
                ((AlertDialog) callback.dialog).dismiss();
                TimerViewHolder current = SingleTimerFragment.getCurrentTimer();
                // With no current timer page, the dialog still closes but nothing is applied.
                if (current == null) return;
                Timer timer = current.page.timer;
                timer.assignedName = preset.name;
                // Preset seconds become milliseconds for both counter and startCounter, so 90 s
                // gives 90000.
                timer.startCounter = timer.counter = preset.seconds * 1000L;
                timer.repeat = preset.repeat;
                // Type -1 leaves the counting direction to be decided at the next start, as the
                // digit editor does.
                timer.type = -1;
                // updateRemaining recomputes remainingSeconds from the new counter before the page
                // redraws.
                timer.updateRemaining();
                current.page.refresh();
                // The header shows the preset's name.
                picker.parentFragment.pageCallback.update(current);
                break;
            }
        }
    }
}
