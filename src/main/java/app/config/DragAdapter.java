/*
 * Adapter base for reorderable lists: each instance builds an ItemTouchHelper around a
 * DragMoveCallback for itself and attaches it to the RecyclerView it joins.
 */
package app.config;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

public abstract class DragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ItemTouchHelper touchHelper;
    public final boolean hasStableIds;

    public DragAdapter() {
        // Always true here, which makes DragMoveCallback allow up and down drags.
        this.hasStableIds = true;
        this.touchHelper = new ItemTouchHelper(new DragMoveCallback(this));
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        touchHelper.attachToRecyclerView(recyclerView);
    }
}
