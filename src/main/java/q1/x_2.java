package q1;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper under the name its callers use: i(RecyclerView) = attachToRecyclerView.
 */
public class x_2 extends ItemTouchHelper {
    public x_2(ItemTouchHelper.Callback callback) {
        super(callback);
    }

    public final void i(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
