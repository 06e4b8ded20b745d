package app.recycler;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper for the drag lists: attachTo = attachToRecyclerView.
 */
public class TouchHelper extends ItemTouchHelper {
    public TouchHelper(TouchCallback callback) {
        super(callback);
    }

    public final void attachTo(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
