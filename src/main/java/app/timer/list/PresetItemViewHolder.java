/*
 * Row holder for a preset in the read-only list. A tap anywhere on the root FrameLayout goes to an
 * ItemClickListener built from this holder, 2 and the ItemCallback. The root must be a FrameLayout
 * or the constructor's casts fail.
 */
package app.timer.list;

import android.view.View;
import android.widget.FrameLayout;

import app.layout.PlanItemBinding;
import app.select.ItemCallback;
import androidx.recyclerview.widget.RecyclerView;

public final class PresetItemViewHolder extends RecyclerView.ViewHolder
{
public PresetItemViewHolder(PlanItemBinding binding, ItemCallback listener)
{
    super((FrameLayout)binding.root);
    binding_ = binding;

    View root = (FrameLayout)binding.root;
    root.setOnClickListener(new ItemClickListener(
            this, 2, listener));
}

public static final int viewType = 0;
public final PlanItemBinding binding_;
}
