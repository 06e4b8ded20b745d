/*
 * Sets up and refreshes the timer grid of GridFragment, with the mode picking the work. Mode 0 is
 * posted once the grid has been laid out: it attaches the adapter, installs pinch-to-zoom,
 * restores the scroll position, then creates a mode-1 runnable and registers it in
 * Settings2.gridListeners. Mode 1 then runs on every column change or settings reload: it resizes
 * the grid to the stored view, syncs the drawer's column seek bar and redraws all items.
 */
package app.timer;

import android.content.Context;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import java.util.Collection;

public final class GridRunnable implements Runnable {
    public final LayoutChangeListener layoutListener;
    public final View view;
    public final int mode;

    public GridRunnable(final LayoutChangeListener layoutListener, final View view, final int mode) {
        super();
        this.mode = mode;
        this.layoutListener = layoutListener;
        this.view = view;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Attach the adapter and re-layout the grid whenever the column count changes
                RecyclerView grid = (RecyclerView) GridFragment.binding.fourth;
                GridFragment fragment = (GridFragment) layoutListener.target;
                // The adapter was built by LayoutChangeListener mode 0 before this runnable was
                // posted.
                grid.setAdapter(fragment.adapter);
                fragment.layoutManager = (GridLayoutManager) ((RecyclerView) GridFragment.binding.fourth).getLayoutManager();
                View gridView = (RecyclerView) GridFragment.binding.fourth;
                Context context = gridView.getContext();
                ZoomListener pinchListener = new ZoomListener();
                pinchListener.lastScale = -1.0F;
                ScaleGestureDetector detector = new ScaleGestureDetector(context, pinchListener);
                // Touches on the grid feed the scale detector through TouchHandler mode 0.
                gridView.setOnTouchListener(new TouchHandler(0, detector));
                ((RecyclerView) GridFragment.binding.fourth).scrollToPosition(GridFragment.savedScrollPosition);
                GridRunnable listener = new GridRunnable(layoutListener, view, 1);
                // The fragment keeps a reference to its own columns listener.
                fragment.columnsListener = listener;
                Collection<Runnable> listeners = Settings2.gridListeners;
                listeners.remove(listener);
                listeners.add(listener);
                break;
            }
            default: {
                GridFragment fragment = (GridFragment) layoutListener.target;
                // Sizes the grid from the width and height of the view captured at construction,
                // not from the grid itself.
                fragment.adapter.configureGrid(view.getWidth(), view.getHeight(), (RecyclerView) GridFragment.binding.fourth);
                fragment.updateAddButton();
                BaseTimerActivity activity = BaseTimerActivity.current;
                // The activity and its drawer may be absent, and then the seek bar sync is
                // skipped.
                if (activity != null) {
                    ViewPair drawer = activity.drawer;
                    // The seek bar is inverted: progress is maxColumns minus the current columns,
                    // so a maximum of 4 with 3 columns gives progress 1.
                    if (drawer != null) {
                        ((DrawerMenuController) drawer.content).menuBinding.columnsSeekBar.setProgress(Settings2.maxColumns - Settings2.gridColumns());
                    }
                }
                // A full refresh redraws every item at the new layout.
                fragment.adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
