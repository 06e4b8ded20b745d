/*
 * Dispatches clicks on the timer grid and on the single-timer header menu. On the grid,
 * selectionState.flag decides between multi-select and opening a timer; in multi-select the
 * selected positions live in the shared selectionState.holder list. A long press turns
 * multi-select on and attaches the adapter's touch helper. The menu handler acts only for kind 12
 * and the delete item.
 */
package app.timer;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fentaria.multitimer.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;

import app.timer.list.TimerGridAdapter;
import app.timer.list.TimerItemViewHolder;

/**
 * Kind 11: clicks on the grid cells; target is the GridFragment. A tap opens the timer on the
 * single-timer screen, or toggles it in multi-select; a long press starts multi-select.
 * Kind 12: the single-timer header menu (single_timer_menu); target is the SingleTimerFragment.
 */
public final class TimerClickHandler implements Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public TimerClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onItemClick(TimerItemViewHolder holder) {
        GridFragment grid = (GridFragment) target;
        // getAdapterPosition returns NO_POSITION while the holder is not bound to a current
        // position. A null static binding means the grid's view is gone; either case drops the
        // click.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || GridFragment.binding == null) return;
        if (grid.selectionState.flag) {
            ArrayList<Integer> selected = (ArrayList<Integer>) grid.selectionState.holder;
            // Removing the boxed position toggles it: an already selected position is removed,
            // otherwise it is added. Tapping position 3 twice leaves it unselected. The Integer
            // cast is needed because remove(int) would remove by index instead.
            if (!selected.remove((Integer) position)) selected.add(position);
            grid.adapter.notifyItemChanged(position);
            ((MaterialToolbar) grid.toolbarMenu.host).setSubtitle(grid.selectionState.selectedHeader());
        } else {
            ((RecyclerView) GridFragment.binding.fourth).setAdapter(null);
            // The grid's adapter is cleared just before this, then the single-timer screen opens
            // on the tapped position.
            BaseTimerActivity.current.showFragment(new SingleTimerFragment(position, false));
        }
    }

    public final boolean onItemLongClick(TimerItemViewHolder holder) {
        GridFragment grid = (GridFragment) target;
        int position = holder.getAdapterPosition();
        // A long press while already in multi-select returns false, so the press is not consumed.
        if (position == RecyclerView.NO_POSITION || GridFragment.binding == null || grid.selectionState.flag) {
            return false;
        }
        grid.selectionState.flag = true;
        ((ArrayList<Integer>) grid.selectionState.holder).add(position);
        TimerGridAdapter adapter = grid.adapter;
        adapter.selecting_ = true;
        adapter.touchHelper_.attachToRecyclerView((RecyclerView) GridFragment.binding.fourth);
        adapter.notifyDataSetChanged();
        grid.onActivityReady(BaseTimerActivity.current);
        ((View) GridFragment.binding.second).setVisibility(View.GONE);
        return true;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Only the delete item is handled. The click counts as consumed even when there is no
        // current timer; other items return false.
        if (kind == 12 && item.getItemId() == R.id.optionsDelete) {
            SingleTimerFragment fragment = (SingleTimerFragment) target;
            if (SingleTimerFragment.getCurrentTimer() != null) {
                fragment.deleteTimer(SingleTimerFragment.getCurrentTimer(), true);
            }
            return true;
        }
        return false;
    }
}
