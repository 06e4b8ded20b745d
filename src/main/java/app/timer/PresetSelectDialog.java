/*
 * Builds, when its dialog queue asks for it, an AlertDialog whose body is a RecyclerView listing
 * the given presets through a SimpleListAdapter in mode 1. Taps on a list item go to an
 * ItemCallback that is given this item, mode 2 and the created dialog, so the callback can reach
 * both the queue item and the dialog it appears in.
 */
package app.timer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentaria.multitimer.R;

import java.util.ArrayList;

import app.config.DialogQueueItem;
import app.config.TitleDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import app.timer.list.SimpleListAdapter;
import app.select.ItemCallback;
import androidx.viewbinding.ViewBindings;

/**
 * A queued dialog listing the presets. Picking one is handled by ItemCallback.
 */
public final class PresetSelectDialog extends DialogQueueItem {
    public final SingleTimerFragment parentFragment;
    public final ArrayList presets;

    public PresetSelectDialog(SingleTimerFragment parentFragment, ArrayList presets) {
        super();
        this.parentFragment = parentFragment;
        this.presets = presets;
    }

    /**
     * Creates a dialog displaying a list of presets for the user to choose from.
     *
     * @return the dialog if the current activity is still running, null otherwise
     */
    @Override
    public final AlertDialog createDialog() {
        var current = BaseTimerActivity.current;

        // BaseTimerActivity.current is read without a null check, so this must only run while an
        // activity is current.
        if (current.isFinishing()) return null;

        LayoutInflater inflater = current.getLayoutInflater();
        // Inflated with no parent and without attaching, because the dialog, not an existing view,
        // will host this layout.
        View rootLayout = inflater.inflate(
            R.layout.select_preset,
            null,
            false
        );
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootLayout, R.id.presets);
        if (recyclerView == null) {
            // Fails with the full resource name if the layout lacks the list, instead of failing
            // later on a null RecyclerView.
            String missingId = rootLayout.getResources().getResourceName(R.id.presets);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        FrameLayout dialogView = (FrameLayout) rootLayout;
        var builder = new TitleDialogBuilder(current);
        builder.titleView.setText(R.string.titleSelectPreset);
        builder.setView(dialogView);
        // The dialog is created before the list is wired up because the ItemCallback needs a
        // reference to it.
        var dialog = builder.create();

        recyclerView.setLayoutManager(
            new LinearLayoutManager(current)
        );
        // Tells RecyclerView that adapter changes don't change its own size, so it can skip
        // relayouts of the whole list.
        recyclerView.setHasFixedSize(true);
        var presetRun = new ItemCallback(
            this,
            2,
            dialog
        );
        var simpleAdapter = new SimpleListAdapter(
            presets,
            presetRun,
            1
        );
        recyclerView.setAdapter(simpleAdapter);

        return dialog;
    }
}
