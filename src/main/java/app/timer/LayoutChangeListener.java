/*
 * Layout-change listener with two modes. Mode 0 waits until the GridFragment view has a non-zero
 * size, then builds the TimerGridAdapter, restores selection mode, sizes the grid, posts
 * GridRunnable mode 0 to attach the adapter and removes itself from the stored view. Any other
 * mode asks the ViewAnimator target to update the stored view while that view is visible.
 */
package app.timer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.anim.ViewAnimator;
import app.timer.list.TimerGridAdapter;

import java.util.ArrayList;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final View view;
    public final int mode;

    public LayoutChangeListener(final Object target, final View view, final int mode) {
        super();
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    @Override
    public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        switch (mode) {
            case 0:
                // A layout with zero width or height, such as right = 0 before measuring, is
                // ignored and the listener stays registered for the next pass.
                if (right > 0 && bottom > 0) {
                    GridFragment fragment = (GridFragment) target;
                    TimerGridAdapter adapter = new TimerGridAdapter(v.getContext(), (ArrayList) fragment.selectionState.holder, new TimerClickHandler(11, fragment));
                    fragment.adapter = adapter;
                    // When the saved selection state was active, selection mode is turned back on
                    // and the touch helper is attached to the grid.
                    if (fragment.selectionState.flag) {
                        RecyclerView grid = (RecyclerView) GridFragment.binding.fourth;
                        adapter.selecting_ = true;
                        adapter.touchHelper_.attachToRecyclerView(grid);
                    }
                    // The size comes from the new bounds: left 0 and right 1080 give a width of
                    // 1080.
                    fragment.adapter.configureGrid(right - left, bottom - top, (RecyclerView) GridFragment.binding.fourth);
                    fragment.updateAddButton();
                    // Setting the adapter is deferred until after this layout pass, and the null
                    // check keeps it from being set twice.
                    if (((RecyclerView) GridFragment.binding.fourth).getAdapter() == null)
                        ((RecyclerView) GridFragment.binding.fourth).post(new GridRunnable(this, view, 0));
                    view.removeOnLayoutChangeListener(this);
                }
                break;
            default:
                if (view.getVisibility() == View.VISIBLE) {
                    ViewAnimator animator = (ViewAnimator) target;
                    animator.update(view);
                }
        }
    }
}
