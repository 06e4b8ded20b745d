/*
 * Feeds a draggable RecyclerView with one of three lists, fixed by the constructor that runs. Type
 * 0 holds the TimerRecords of a plan, 1 holds Plans and 2 holds Presets. listener_ is stored as an
 * ItemHost and cast back to its constructor's type when holders are made. Each holder then wires
 * its own edit, delete and drag behaviour. onBindViewHolder fills in the text and resets the drag
 * and delete icons to their resting state. The border drawable is loaded once and shared by every
 * holder for its drag background.
 */
package app.timer.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fentaria.multitimer.R;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;
import app.adapter.TaggedWrapper;
import app.binding.ListItemBinding;
import app.config.DragAdapter;
import app.host.ItemHost;
import app.layout.PlanItemBinding;
import app.plan.PlanSelectCallback;
import app.preset.AdapterCallback;
import app.timer.Plan;
import app.timer.Preset;
import app.timer.Timer;
import app.timer.TimerRecord;
import androidx.core.content.res.ResourcesCompat;

/*
    Adapter for the timers of a plan, the list of plans and the list of presets.
    Shows the Delete and drag controls.
 */

public final class ItemListAdapter extends DragAdapter
{
    /**
     * Plan timer list. The TaggedWrapper is later handed to each PlanTimerViewHolder, whose click
     * listeners read its owner_.
     */
    public ItemListAdapter(Context context, ArrayList<TimerRecord> items, TaggedWrapper listener)
    {
        type_ = 0;
        listener_ = listener;

        items_ = items;
        // One drawable instance is shared by all holders of this adapter. The null theme argument
        // resolves it without a theme.
        border_ = ResourcesCompat.getDrawable(context.getResources(), R.drawable.borders, null);
    }

    /**
     * Plan list. The PlanSelectCallback reaches each PlanViewHolder and its PlanClickListeners.
     */
    public ItemListAdapter(Context context, ArrayList<Plan> items, PlanSelectCallback listener)
    {
        type_ = 1;
        listener_ = listener;

        items_ = items;
        border_ = ResourcesCompat.getDrawable(context.getResources(), R.drawable.borders, null);
    }

    /**
     * Preset list. The AdapterCallback reaches each PresetViewHolder and its PresetClickListeners.
     */
    public ItemListAdapter(Context context, ArrayList<Preset> items, AdapterCallback listener)
    {
        type_ = 2;
        listener_ = listener;

        items_ = items;
        border_ = ResourcesCompat.getDrawable(context.getResources(), R.drawable.borders, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (type_)
        {
        case PLAN_TIMERS:
            {
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_timer_item, parent, false);

                //  Bind the views of the item, failing on the first missing one.
                int missingId = R.id.divider;
                // missingId is advanced just before each lookup, so the exception names the first
                // ID not found. For example, if imageDrag is absent, the throw reports
                // R.id.imageDrag.
                View divider = ViewBindings.findChildViewById(view, R.id.divider);
                if (divider != null)
                {
                    missingId = R.id.imageDelete;
                    ImageView imageDelete = (ImageView)ViewBindings.findChildViewById(view, R.id.imageDelete);
                    if (imageDelete != null)
                    {
                        missingId = R.id.imageDrag;
                        ImageView imageDrag = (ImageView)ViewBindings.findChildViewById(view, R.id.imageDrag);
                        if (imageDrag != null)
                        {
                            missingId = R.id.timerMins;
                            TextView timerMins = (TextView)ViewBindings.findChildViewById(view, R.id.timerMins);
                            if (timerMins != null)
                            {
                                missingId = R.id.timerName;
                                TextView timerName = (TextView)ViewBindings.findChildViewById(view, R.id.timerName);
                                if (timerName != null)
                                {
                                    // Children are stored in the order divider, imageDelete,
                                    // imageDrag, timerMins, timerName. That makes secondChild the
                                    // delete icon, thirdChild the drag handle, fourthChild the
                                    // minutes and fifthChild the name.
                                    PlanItemBinding timerBinding = new PlanItemBinding((ConstraintLayout)view, divider,
                                            imageDelete, imageDrag, timerMins, timerName, 5);
                                    return new PlanTimerViewHolder(timerBinding, border_, (TaggedWrapper)listener_);
                                }
                            }
                        }
                    }
                }

                // Reached only when one of the lookups above returned null.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

        case PLANS:
            ListItemBinding planBinding = ListItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent);
            // The cast holds only when the type 1 constructor supplied listener_.
            return new PlanViewHolder(planBinding, border_, (PlanSelectCallback)listener_);

        default:
            // The default branch covers type 2, the preset list.
            PlanItemBinding presetBinding = PlanItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent);
            return new PresetViewHolder(presetBinding, border_, (AdapterCallback)listener_);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
		switch (type_)
        {
        case PLAN_TIMERS:
            {
                PlanTimerViewHolder vh = (PlanTimerViewHolder)holder;
                TimerRecord timer = (TimerRecord)items_.get(position);
                // The drag handle is hidden with INVISIBLE, so it keeps its space, matching
                // PlanTimerViewHolder.onDragFinished.
                PlanItemBinding binding = vh.binding_;
                ((TextView)binding.fifthChild).setText(timer.name);
                ((TextView)binding.fourthChild).setText(Timer.formatDuration(timer.secs));
                ((ImageView)binding.thirdChild).setVisibility(View.INVISIBLE);
            }
            break;

        case PLANS:
            {
                ListItemBinding views = ((PlanViewHolder)holder).binding_;
                // secondChild INVISIBLE and firstChild VISIBLE match the state
                // PlanViewHolder.onDragFinished leaves.
                Plan plan = (Plan)items_.get(position);
                ((TextView)views.thirdChild).setText(plan.name);
                ((ImageView)views.secondChild).setVisibility(View.INVISIBLE);
                ((ImageView)views.firstChild).setVisibility(View.VISIBLE);
            }
            break;

        default:
            {
                // In preset rows the slots are swapped relative to plan timers: fourthChild takes
                // the name and fifthChild the duration. firstChild is the delete icon and
                // secondChild the drag handle, as PresetViewHolder uses them.
                Preset preset = (Preset)items_.get(position);
                PlanItemBinding binding = ((PresetViewHolder)holder).binding_;
                ((TextView)binding.fourthChild).setText(preset.name);
                ((TextView)binding.fifthChild).setText(Timer.formatDuration(preset.seconds));
                ((ImageView)binding.secondChild).setVisibility(View.INVISIBLE);
                ((ImageView)binding.firstChild).setVisibility(View.VISIBLE);
            }
            break;
        }
    }


    @Override
    public int getItemCount()
    {
        // Every branch returns the same size, so the count never depends on type_.
        switch (type_)
        {
        case PLAN_TIMERS:
            return items_.size();

        case PLANS:
            return items_.size();

        default:
            return items_.size();
        }
    }


    /**
     * Type 2 has no constant; preset lists reach the default branches.
     */
    private static final int PLAN_TIMERS = 0;
    private static final int PLANS = 1;

    public final int type_;

    /**
     * Holds one of three unrelated listener types, so it is only usable after a cast chosen by
     * type_.
     */
    public final ItemHost listener_;
    public final Drawable border_;

    /**
     * Each use casts the elements to the record type that type_ implies.
     */
    public List<?> items_;
}
