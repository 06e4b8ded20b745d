/*
 * Handles clicks created twice per PlanTimerViewHolder: type 0 on the row edits the timer, and any
 * other type on the delete icon removes it. Both read the holder's adapter position and skip the
 * click when it is NO_POSITION. Editing opens an EditTimerDialog filled from the TimerRecord.
 * Deleting flags the record, removes it from PlanViewFragment.timers and notifies the adapter. It
 * then shows the empty text when no timers remain, cancels any pending showAddButton post and
 * hides the add button. Last, it shows a Snackbar whose undo action holds the record and its old
 * index.
 */
package app.timer.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentaria.multitimer.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import com.google.android.material.snackbar.Snackbar;
import app.adapter.TaggedWrapper;
import app.timer.UndoClickListener;
import app.timer.BaseTimerActivity;
import app.timer.UndoSnackbarCallback;
import app.timer.EditTimerDialog;
import app.timer.PlanViewFragment;
import app.timer.TimerRecord;

public final class TimerActionClickListener implements View.OnClickListener
{
    public TimerActionClickListener (PlanTimerViewHolder holder, TaggedWrapper host, int type)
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

    //  Edit timer
    public void editClick()
    {
        // Position is taken at click time, so it indexes the fragment's current timers list.
        final int index = viewHolder_.getAdapterPosition();

        if (index != RecyclerView.NO_POSITION)
        {
            // host_.owner_ must be a PlanViewFragment for this cast to hold.
            PlanViewFragment list = (PlanViewFragment)host_.owner_;
            TimerRecord timer = (TimerRecord)list.timers.get(index);

            // The dialog is filled with the record's seconds, name and repeat type. position
            // carries the index the edit belongs to.
            EditTimerDialog dialog = new EditTimerDialog();
            dialog.setTotalSeconds(timer.secs);
            dialog.timerName = timer.name;
            dialog.repeatType = timer.repeat;
            dialog.titleRes = R.string.titleEditTimer;
            dialog.position = index;
            // The dialog is shown through BaseTimerActivity.current's fragment manager, with a
            // null tag.
            dialog.show(BaseTimerActivity.current.getSupportFragmentManager(), null);
        }
    }

    //  Delete timer
    public void deleteClick()
    {
        final int index = viewHolder_.getAdapterPosition();

        if (index != RecyclerView.NO_POSITION)
        {
            PlanViewFragment list = (PlanViewFragment)host_.owner_;
            TimerRecord timer = (TimerRecord)list.timers.get(index);
            // The record is flagged before removal; the same object goes to the undo listener.
            timer.setDeleted(true);

            list.timers.remove(index);
            // The index passed here is the one just removed, keeping the adapter count equal to
            // the list size.
            list.adapter.notifyItemRemoved(index);

            //  Show the empty text when no timers are left and hide the button.
            ((TextView)list.binding.textEmpty).setVisibility((list.timers.isEmpty()) ? View.VISIBLE : View.GONE);
            ((ExtendedFloatingActionButton)list.binding.buttonAdd).removeCallbacks(list.showAddButton);
            ((ExtendedFloatingActionButton)list.binding.buttonAdd).setVisibility(View.GONE);

            // Show undelete message.
            View root = list.requireView();
            // The Snackbar is stored in the fragment, and show() is called only after the action
            // and callback are attached.
            list.snackbar = Snackbar.make(root, root.getResources().getText(R.string.labelTimerDeleted), Snackbar.LENGTH_LONG);
            // The undo listener keeps the record and the index it had, so it knows the slot the
            // timer came from.
            list.snackbar.setAction(R.string.buttonUndo, new UndoClickListener(list, timer, index, 1));
            list.snackbar.addCallback(new UndoSnackbarCallback(list, 0));

            // show() is called only after the action and the callback are attached.
            list.snackbar.show();
        }
    }


    public final PlanTimerViewHolder viewHolder_;
    public final TaggedWrapper host_;
    public final int type_;
}
