/*
 * Keeps the multi-select grid's order and its selection in step while a cell is dragged. onMove
 * moves the timer in Timer.timers, shifts the adapter's selected_ positions to match, then tells
 * the adapter about the move.
 */
package app.timer.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.timer.Timer;

/**
 * Reorders the grid cells by drag in multi-select: the timer moves within Timer.timers and the
 * selected indexes follow the move.
 */
public final class TimerDragCallback extends ItemTouchHelper.Callback {
    public final TimerGridAdapter adapter;

    public TimerDragCallback(TimerGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        // Drag works in all four directions because the cells form a grid; swipe flags are 0, so
        // onSwiped is never reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT
                | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
            @NonNull RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A holder being removed or rebound has no position, and the move is refused.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false;
        Timer.timers.add(to, Timer.timers.remove(from));
        List<Integer> selected = adapter.selected_;
        // Only positions between from and to shift by one. With from=2 and to=5, selected 2
        // becomes 5 and 3, 4, 5 become 2, 3, 4. With from=5 and to=2, 5 becomes 2 and 2, 3, 4
        // become 3, 4, 5.
        for (int i = 0; i < selected.size(); i++) {
            int index = selected.get(i);
            if (index == from) {
                selected.set(i, to);
            } else if (from < to && index > from && index <= to) {
                selected.set(i, index - 1);
            } else if (from > to && index >= to && index < from) {
                selected.set(i, index + 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
    }
}
