package app.timer.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.binding.ListItemBinding;
import app.config.DragViewHolder;
import app.plan.PlanSelectCallback;

/*
    Handles clicks on Edit and Delete in this holder, and swaps the Delete
    button for the drag handle while the holder is dragged.
 */

public final class PlanViewHolder extends DragViewHolder
{
    public PlanViewHolder(ListItemBinding binding, Drawable border, PlanSelectCallback host)
    {
        super((FrameLayout)binding.root);
        binding_ = binding;
        border_ = border;
        // originalBorder_ is read before any drag, so onDragFinished always restores the
        // background the view was created with.
        originalBorder_ = itemView.getBackground();

        // One listener instance per action is kept, so the end of a drag can reattach the same
        // objects.
        editClick_ = new PlanClickListener(this, host, 0);
        itemView.setOnClickListener(editClick_);

        deleteClick_ = new PlanClickListener(this, host, 1);
        ((ImageView)binding.firstChild).setOnClickListener(deleteClick_);
    }


    /**
     * Listeners are cleared so that taps during a drag neither open nor delete the plan.
     */
    @Override
    public void onDragStarted()
    {
        //  Disconnect ourself from touch events.
        ((ImageView)binding_.firstChild).setOnClickListener(null);
        itemView.setOnClickListener(null);

        //  Show the drag view.
        ((ImageView)binding_.secondChild).setVisibility(View.VISIBLE);
        ((ImageView)binding_.firstChild).setVisibility(View.GONE);

        //  Set the background.
        itemView.setBackground(border_);
    }


    /**
     * secondChild goes INVISIBLE, not GONE, so it keeps its space. This is the same state
     * ItemListAdapter sets on bind.
     */
    @Override
    public void onDragFinished()
    {
        //  Connect ourself to touch events.
        itemView.setOnClickListener(editClick_);
        ((ImageView)binding_.firstChild).setOnClickListener(deleteClick_);

        //  Hide the drag view.
        ((ImageView)binding_.secondChild).setVisibility(View.INVISIBLE);
        ((ImageView)binding_.firstChild).setVisibility(View.VISIBLE);

        //  Restore the background.
        itemView.setBackground(originalBorder_);
    }


    public final PlanClickListener editClick_;
    public final PlanClickListener deleteClick_;

    public final ListItemBinding binding_;
    public final Drawable border_;
    public final Drawable originalBorder_;
}
