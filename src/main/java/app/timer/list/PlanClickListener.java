/*
 * Handles clicks created twice per PlanViewHolder: type 0 on the whole row opens the plan, and any
 * other type on the delete icon deletes it. Both read the holder's adapter position and do nothing
 * when it is NO_POSITION. Delete flags the Plan as deleted and removes it from PlansFragment.plans
 * and its adapter. It then updates the empty text and the add button, and stores a Snackbar in the
 * fragment. The Snackbar's undo action receives the plan and its former index.
 */
package app.timer.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentaria.multitimer.R;

import com.google.android.material.snackbar.Snackbar;
import app.plan.PlanSelectCallback;
import app.timer.UndoClickListener;
import app.timer.BaseTimerActivity;
import app.timer.UndoSnackbarCallback;
import app.timer.Plan;
import app.timer.PlanViewFragment;
import app.timer.PlansFragment;

public final class PlanClickListener implements View.OnClickListener
{
    public PlanClickListener(PlanViewHolder holder, PlanSelectCallback host, int type)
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

    //  Open plan
    public void editClick()
    {
        // The adapter position is taken at click time, so it indexes the fragment's plans list as
        // it is now, not as it was when the holder was bound.
        final int index = viewHolder_.getAdapterPosition();

        if (index != RecyclerView.NO_POSITION)
        {
            // host_.owner_ must be a PlansFragment for this cast to hold.
            Plan plan = (Plan)((PlansFragment)host_.owner_).plans.get(index);
            BaseTimerActivity.current.showFragment(new PlanViewFragment(plan));
        }
    }

    //  Delete plan
    public void deleteClick()
    {
        final int index = viewHolder_.getAdapterPosition();

        if (index != RecyclerView.NO_POSITION)
        {
            PlansFragment list = (PlansFragment)host_.owner_;
            Plan plan = (Plan)list.plans.get(index);
            // The plan is flagged before it leaves the list; the same object is handed to the undo
            // listener below.
            plan.setDeleted(true);

            // Removal by position must be followed by notifyItemRemoved with the same index, so
            // the adapter count stays equal to the list size.
            list.plans.remove(index);
            list.adapter.notifyItemRemoved(index);

            //  Show the empty text when no plans are left and hide the button.
            list.binding.textEmpty.setVisibility((list.plans.isEmpty()) ? View.VISIBLE : View.GONE);
            // removeCallbacks runs before the button is hidden, so a pending post of showAddButton
            // does not run afterwards.
            list.binding.buttonAdd.removeCallbacks(list.showAddButton);
            list.binding.buttonAdd.setVisibility(View.GONE);

            // Show undelete message.
            View root = list.requireView();
            list.snackbar = Snackbar.make(root, root.getResources().getText(R.string.labelPlanDeleted), Snackbar.LENGTH_LONG);
            // The undo listener gets the plan and the index it had before removal, so it has the
            // slot the plan came from.
            list.snackbar.setAction(R.string.buttonUndo, new UndoClickListener(list, plan, index, 2));
            list.snackbar.addCallback(new UndoSnackbarCallback(list, 1));

            // show() is called only after the action and the callback are attached.
            list.snackbar.show();
        }
    }


    public final PlanViewHolder viewHolder_;
    public final PlanSelectCallback host_;
    public final int type_;
}
