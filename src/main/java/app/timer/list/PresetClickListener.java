/*
 * Handles clicks created twice per PresetViewHolder: type 0 on the row opens an EditTimerDialog
 * filled from the preset, and any other type on the delete icon deletes it. Both take the holder's
 * adapter position and ignore the click when it is NO_POSITION. Deleting flags the Preset, removes
 * it from PresetsFragment.presets and notifies the adapter. It then shows the empty text when the
 * list is empty and hides the add button. Finally a Snackbar is stored in the fragment, whose undo
 * action keeps the preset and its old index.
 */
package app.timer.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentaria.multitimer.R;

import com.google.android.material.snackbar.Snackbar;
import app.preset.AdapterCallback;
import app.timer.UndoClickListener;
import app.timer.BaseTimerActivity;
import app.timer.UndoSnackbarCallback;
import app.timer.EditTimerDialog;
import app.timer.Preset;
import app.timer.PresetsFragment;

public final class PresetClickListener implements View.OnClickListener
{
    public PresetClickListener (PresetViewHolder holder, AdapterCallback host, int type)
    {
        viewHolder_ = holder;
        host_ = host;
        type_ = type;
    }


    @Override
    public void onClick(View view)
    {
        switch(type_)
        {
        case 0:
            editClick(); break;

        default:
            deleteClick(); break;
        }
    }

    //  Edit preset
    public void editClick()
    {
        // Position is read at click time, so it matches the current presets list even after
        // earlier moves or removals.
        final int index = viewHolder_.getAdapterPosition();

        if (index != RecyclerView.NO_POSITION)
        {
            // host_.owner_ must be a PresetsFragment, or this cast fails.
            PresetsFragment list = (PresetsFragment)host_.owner_;
            Preset preset = (Preset)list.presets.get(index);

            // The dialog is filled with the preset's name, total seconds and repeat type. position
            // carries the list index into it.
            EditTimerDialog dialog = new EditTimerDialog();
            dialog.titleRes = R.string.titleEditPreset;
            dialog.timerName = preset.name;
            dialog.setTotalSeconds(preset.seconds);
            dialog.repeatType = preset.repeat;
            dialog.position = index;
            // The dialog is shown through the fragment manager of BaseTimerActivity.current, with
            // a null tag.
            dialog.show(BaseTimerActivity.current.getSupportFragmentManager(), null);
        }
    }

    //  Delete preset
    public void deleteClick()
    {
        final int index = viewHolder_.getAdapterPosition();

        if (index != RecyclerView.NO_POSITION)
        {
            PresetsFragment list = (PresetsFragment)host_.owner_;
            Preset preset = (Preset)list.presets.get(index);
            // The flag is set before removal; the same Preset object goes to the undo listener.
            preset.setDeleted(true);

            // The index removed here is the one passed to notifyItemRemoved, keeping the adapter
            // count equal to the list size.
            list.presets.remove(index);
            list.adapter.notifyItemRemoved(index);

            //  Show the empty text when no presets are left and hide the button.
            list.binding.textEmpty.setVisibility((list.presets.isEmpty()) ? View.VISIBLE : View.GONE);
            // removeCallbacks runs before the button is hidden, so a pending post of showAddButton
            // does not run afterwards.
            list.binding.buttonAdd.removeCallbacks(list.showAddButton);
            list.binding.buttonAdd.setVisibility(View.GONE);

            // Show undelete message.
            View root = list.requireView();
            list.snackbar = Snackbar.make(root, root.getResources().getText(R.string.labelPresetDeleted), Snackbar.LENGTH_LONG);
            // The undo listener stores the preset with its former index, so it has the position
            // the preset held.
            list.snackbar.setAction(R.string.buttonUndo, new UndoClickListener(list, preset, index, 3));
            list.snackbar.addCallback(new UndoSnackbarCallback(list, 2));

            // show() is called only after the action and the callback are attached.
            list.snackbar.show();
        }
    }


    public final PresetViewHolder viewHolder_;
    public final AdapterCallback host_;
    public final int type_;
}
