/*
 * Row holder for a plan in SimpleListAdapter. A tap anywhere on the root FrameLayout goes to an
 * ItemClickListener built from this holder, 1 and the SavedPlanQuery. The root must be a
 * FrameLayout or the casts fail.
 */
package app.timer.list;

import android.view.View;
import android.widget.FrameLayout;

import app.binding.ListItemBinding;
import app.timer.SavedPlanQuery;
import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder
{
    public SimpleViewHolder(ListItemBinding binding, SavedPlanQuery listener)
    {
        super((FrameLayout)binding.root);
        binding_ = binding;

        View root = (FrameLayout)binding.root;
        root.setOnClickListener(new ItemClickListener(
                this, 1, listener));
    }

    public static final int viewType = 0;
    public final ListItemBinding binding_;
}
