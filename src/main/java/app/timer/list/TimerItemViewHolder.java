/*
 * Holds one cell of the timer grid. It builds a TimerProgressController over the binding's
 * secondChild and forwards taps and long presses to a TimerClickHandler, passing the holder
 * itself.
 */
package app.timer.list;

import android.view.View;

import app.binding.ListItemBinding;
import app.timer.TimerClickHandler;
import app.timer.TimerProgressController;
import app.widget.TimerViewBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One grid cell. The cell's controller is also the item view's tag, where GridFragment finds it.
 */
public final class TimerItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final ListItemBinding binding_;
    public final TimerProgressController progress_;
    public final TimerClickHandler listener_;

    public TimerItemViewHolder(ListItemBinding binding, TimerClickHandler listener) {
        super(binding.root);
        binding_ = binding;
        listener_ = listener;
        progress_ = new TimerProgressController((TimerViewBinding) binding.secondChild);
        // The controller is made once per holder and stays with it when the holder is rebound.
        itemView.setTag(progress_);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener_.onItemClick(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // The handler's result decides whether the long press is consumed.
        return listener_.onItemLongClick(this);
    }
}
