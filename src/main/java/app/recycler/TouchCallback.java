package app.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper.Callback for the drag lists, with the holders typed as ItemHolder:
 * onViewCleared = clearView, movementFlags = getMovementFlags, onStateChanged = onSelectedChanged.
 */
public abstract class TouchCallback extends ItemTouchHelper.Callback {

    public void onViewCleared(RecyclerView recyclerView, ItemHolder holder) {
        super.clearView(recyclerView, holder);
    }

    public abstract int movementFlags(ItemHolder holder);

    public abstract boolean onMove(ItemHolder source, ItemHolder target);

    public void onStateChanged(ItemHolder holder, int state) {
    }

    public void onSwiped(ItemHolder holder) {
    }

    @Override
    public final void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        onViewCleared(recyclerView, (ItemHolder) holder);
    }

    @Override
    public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        return movementFlags((ItemHolder) holder);
    }

    @Override
    public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
            @NonNull RecyclerView.ViewHolder target) {
        return onMove((ItemHolder) source, (ItemHolder) target);
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        super.onSelectedChanged(holder, actionState);
        onStateChanged((ItemHolder) holder, actionState);
    }

    @Override
    public final void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
        onSwiped((ItemHolder) holder);
    }
}
