package app.timer.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.TaggedWrapper;
import app.config.DragViewHolder;
import app.layout.PlanItemBinding;

/*
    Handles clicks on Edit and Delete in this holder, and swaps the Delete
    button for the drag handle while the holder is dragged.
 */

public final class PlanTimerViewHolder extends DragViewHolder
{
    /**
     * originalBorder_ is read before any drag, so onDragFinished always restores the background
     * the view was created with.
     */
    public PlanTimerViewHolder(PlanItemBinding binding, Drawable border, TaggedWrapper host)
    {
        super((ConstraintLayout)binding.root);
        binding_ = binding;
        border_ = border;
        originalBorder_ = itemView.getBackground();

        // One listener instance per action is kept, so the end of a drag can reattach the same
        // objects.
        editClick_ = new TimerActionClickListener(this, host, 0);
        itemView.setOnClickListener(editClick_);

        deleteClick_ = new TimerActionClickListener(this, host, 1);
        ((ImageView)binding.secondChild).setOnClickListener(deleteClick_);
    }


    /**
     * Listeners are cleared so that taps during a drag neither edit nor delete.
     */
    @Override
    public void onDragStarted()
    {
        //  Disconnect ourself from touch events.
        ((ImageView)binding_.secondChild).setOnClickListener(null);
        itemView.setOnClickListener(null);

        //  Show the drag view.
        ((ImageView)binding_.thirdChild).setVisibility(View.VISIBLE);
        ((ImageView)binding_.secondChild).setVisibility(View.GONE);

        //  Set the background.
        itemView.setBackground(border_);
    }


    /**
     * thirdChild goes INVISIBLE, not GONE, so it keeps its space. This is the same state
     * ItemListAdapter sets on bind.
     */
    @Override
    public void onDragFinished()
    {
        //  Connect ourself to touch events.
        itemView.setOnClickListener(editClick_);
        ((ImageView)binding_.secondChild).setOnClickListener(deleteClick_);

        //  Hide the drag view.
        ((ImageView)binding_.thirdChild).setVisibility(View.INVISIBLE);
        ((ImageView)binding_.secondChild).setVisibility(View.VISIBLE);

        //  Restore the background.
        itemView.setBackground(originalBorder_);
    }


    public final TimerActionClickListener editClick_;
    public final TimerActionClickListener deleteClick_;

    public final PlanItemBinding binding_;
    public final Drawable border_;
    public final Drawable originalBorder_;
}
