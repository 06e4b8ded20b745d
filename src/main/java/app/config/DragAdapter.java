package app.config;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.ItemAdapter;
import app.recycler.TouchHelper;

public abstract class DragAdapter extends ItemAdapter {

    public final TouchHelper touchHelper;
    public final boolean hasStableIds;

    public DragAdapter() {
        this.hasStableIds = true;
        // hasStableIds is always true here, so items of every DragAdapter can be dragged.
        this.touchHelper = new TouchHelper(new DragMoveCallback(this));
    }

    @Override
    public final void onAttached(RecyclerView recyclerView) {
        // Touch handling starts only once the adapter is attached to a RecyclerView.
        touchHelper.attachTo(recyclerView);
    }
}
