/*
 * Shows plans (type 0) or presets (any other type) in a read-only list, with both row icons
 * removed. Rows use SimpleViewHolder or PresetItemViewHolder, and each sends a tap on the whole
 * row to the listener passed here. No drag or delete handling is wired, so the list is never
 * changed by this adapter.
 */
package app.timer.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.binding.ListItemBinding;
import app.layout.PlanItemBinding;
import app.select.ItemCallback;
import app.timer.Plan;
import app.timer.Preset;
import app.timer.SavedPlanQuery;
import app.timer.Timer;

/*
    A simple list of plans or presets. This adapter does not support
    removing or reordering of the list.
 */

public final class SimpleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * type 0 lists plans with a SavedPlanQuery listener. Any other value lists presets with an
     * ItemCallback. listener_ must match, or the casts in onCreateViewHolder fail.
     */
    public SimpleListAdapter(ArrayList<?> items, Object listener, int type)
    {
        type_ = type;
        listener_ = listener;
        items_ = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (type_)
        {
        case PLANS:
            // Type 0 builds plan rows, casting listener_ to SavedPlanQuery.
            return new SimpleViewHolder(ListItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent),
                    (SavedPlanQuery)listener_);

        default:
            // Any other type builds preset rows, casting listener_ to ItemCallback.
            return new PresetItemViewHolder(PlanItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent), (ItemCallback)listener_);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        switch (type_)
        {
        case PLANS:
            ListItemBinding views = ((SimpleViewHolder)holder).binding_;
            // Both icons are set to GONE rather than INVISIBLE, so they take no space in the row,
            // unlike the resting state in ItemListAdapter.
            Plan plan = (Plan)items_.get(position);
            ((TextView)views.thirdChild).setText(plan.name);

            ((ImageView)views.secondChild).setVisibility(View.GONE);
            ((ImageView)views.firstChild).setVisibility(View.GONE);
            break;

        default:
            PlanItemBinding binding = ((PresetItemViewHolder)holder).binding_;
            // The preset slots match ItemListAdapter: fourthChild is the name and fifthChild the
            // formatted duration.
            Preset preset = (Preset)items_.get(position);
            ((TextView)binding.fourthChild).setText(preset.name);
            ((TextView)binding.fifthChild).setText(Timer.formatDuration(preset.seconds));

            ((ImageView)binding.secondChild).setVisibility(View.GONE);
            ((ImageView)binding.firstChild).setVisibility(View.GONE);
            break;
        }
    }


    @Override
    public int getItemCount()
    {
        // Both branches return the list size, so type_ does not affect the count.
        switch (type_)
        {
        case PLANS:
            return items_.size();

        default:
            return items_.size();
        }
    }


    private static final int PLANS = 0;

    public final int type_;

    public final Object listener_;
    /**
     * The caller's list is kept by reference, so a change to it shows only after the adapter is
     * notified.
     */
    public final List<?> items_;
}
