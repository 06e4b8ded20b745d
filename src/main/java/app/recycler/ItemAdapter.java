package app.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import q1.k0_2;

/**
 * RecyclerView.Adapter for the drag lists: onAttached = onAttachedToRecyclerView, itemCount() =
 * getItemCount, observers = the adapter's observers.
 */
public abstract class ItemAdapter extends k0_2 {
    public final Observers observers = a;

    public void onAttached(RecyclerView recyclerView) {
    }

    public final int itemCount() {
        return getItemCount();
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        onAttached(recyclerView);
    }
}
