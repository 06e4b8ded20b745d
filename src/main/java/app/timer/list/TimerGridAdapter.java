/*
 * Lays out every timer in the static Timer.timers list as a grid of items. Each item has a
 * checkbox, a progress view and a title. configureGrid installs the GridLayoutManager and computes
 * itemSize_ and labelTextSize_, which onBindViewHolder hands to each item. Until configureGrid
 * runs, the defaults of WRAP_CONTENT and 14 are used. Selection mode shows the checkboxes, checked
 * for positions in selected_. Each holder's progress controller is attached and detached as its
 * item enters and leaves the window.
 */
package app.timer.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentaria.multitimer.R;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;
import app.binding.ListItemBinding;
import app.timer.TimerClickHandler;
import app.timer.Settings2;
import app.timer.Timer;
import app.widget.TimerViewBinding;
import androidx.recyclerview.widget.ItemTouchHelper;

/////////////////////////////////////////////////////////////////////
//  TimerGridAdapter
/////////////////////////////////////////////////////////////////////
public final class TimerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * selected_ keeps the caller's list object itself, so selection changes made through it are seen
     * by the caller too.
     */
    public TimerGridAdapter(Context context, ArrayList<Integer> selected, TimerClickHandler listener)
    {
        selected_ = selected;
        listener_ = listener;
        // getDimension returns pixels as a float; the cast drops the fraction.
        itemInset_ = (int)context.getResources().getDimension(R.dimen.timerInset);
        // Base label size; configureGrid adds a bonus to it that depends on the column count.
        labelSize_ = context.getResources().getInteger(R.integer.timerLabelSize);
        // The touch helper is built here but not attached to any RecyclerView by this class.
        touchHelper_ = new ItemTouchHelper(new TimerDragCallback(this));
    }


    @Override
    public int getItemCount()
    {
        // The count comes from Timer.timers; selected_ is only consulted for the check state.
        return Timer.timers.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Checkbox visibility and state are set on every bind because holders are recycled between
        // positions.
        TimerItemViewHolder vh = (TimerItemViewHolder)holder;
        ListItemBinding views = vh.binding_;

        ((CheckBox)views.firstChild).setVisibility((selecting_) ? View.VISIBLE : View.GONE);
        ((CheckBox)views.firstChild).setChecked(selected_.contains(position));

        ((TimerViewBinding)views.secondChild).timerContainer.setVisibility(View.VISIBLE);
        ((TimerViewBinding)views.secondChild).progress.setVisibility(View.VISIBLE);
        ((TextView)views.thirdChild).setVisibility(View.VISIBLE);

        // When getTimer returns null, the progress binding, title text and text size are left as
        // the recycled holder had them.
        Timer timer = Timer.getTimer(position);
        if (timer != null)
        {
            // itemSize_ is the pixel size computed by configureGrid, or WRAP_CONTENT before it has
            // run.
            vh.progress_.bind(timer, itemSize_);
            ((TextView)views.thirdChild).setText(timer.getName());
            ((TextView)views.thirdChild).setTextSize(labelTextSize_);
            ((TextView)views.thirdChild).bringToFront();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup list, int viewType)
	{
        View view = LayoutInflater.from(list.getContext()).inflate(R.layout.grid_timer, list, false);

        //  Bind the views of the grid item, failing on the first missing one.
        int missingId = R.id.selected;
        CheckBox selected = (CheckBox)ViewBindings.findChildViewById(view, R.id.selected);
        if (selected != null)
        {
            missingId = R.id.timer;
            View timerView = ViewBindings.findChildViewById(view, R.id.timer);
            if (timerView != null)
            {
                TimerViewBinding timer = TimerViewBinding.bind(timerView);
                missingId = R.id.title;
                TextView title = (TextView)ViewBindings.findChildViewById(view, R.id.title);
                if (title != null)
                {
                    // The children are stored as firstChild the checkbox, secondChild the
                    // TimerViewBinding and thirdChild the title, matching the casts in
                    // onBindViewHolder.
                    ListItemBinding binding = new ListItemBinding((ConstraintLayout)view, selected, timer, title, 12);
                    return new TimerItemViewHolder(binding, listener_);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when a lookup failed. missingId names the first view not found, since it is
        // advanced before each lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder)
    {
        TimerItemViewHolder vh = (TimerItemViewHolder)holder;
        // attach() here is paired with detach() in onViewDetachedFromWindow(); keep the two in step.
        vh.progress_.attach();
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
    {
        TimerItemViewHolder vh = (TimerItemViewHolder)holder;
        // Counterpart of attach() in onViewAttachedToWindow, so each controller is attached only
        // while its item is on screen.
        vh.progress_.detach();
    }


    /**
     * Sets the column count and item size from the available space. In landscape the configured
     * column count is scaled by the aspect ratio. For example, with 3 configured columns, a width
     * of 1600 and a height of 900, 3*1600/900 = 5.33 rounds to 5 columns, and the cell size is
     * min(1600/5, 900) = 320. In portrait, with a width of 900 and a height of 1600, the grid
     * keeps 3 columns, giving min(300, 900) = 300.
     */
    public void configureGrid(int availWidth, int availHeight, RecyclerView list)
    {
        int columns;

        if (availHeight < availWidth)
        {
            columns = Math.round(Settings2.gridColumns() * availWidth / (float)availHeight);
        }
        else
        {
            columns = Settings2.gridColumns();
        }

        final int gridSize = Math.min(availWidth / columns, Math.min(availWidth, availHeight));

        Context context = list.getContext();
        list.setLayoutManager(new GridLayoutManager(context, columns));
        list.setHasFixedSize(true);

        // Labels grow by 4 for every column below Settings2.maxColumns, using the configured count
        // rather than the scaled one. For example, base 14, max 5 and 3 columns gives 14 + 8 = 22.
        labelTextSize_ = labelSize_ + ((Settings2.maxColumns - Settings2.gridColumns()) * 4);
        // The inset is removed from both sides, so a 320 cell with an inset of 8 gives an item
        // size of 304.
        itemSize_ = gridSize - (itemInset_ * 2);
    }


    public final ItemTouchHelper touchHelper_;
    public final TimerClickHandler listener_;

    /**
     * The same list object the caller passed, so changes to the selection are seen on both sides.
     */
    public final List<Integer> selected_;
    public int itemSize_ = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int labelTextSize_ = 14;
    public final int itemInset_;
    public final int labelSize_;

    /**
     * This flag is read only in onBindViewHolder, so a change shows only after the items are
     * rebound.
     */
    public boolean selecting_ = false;
}
