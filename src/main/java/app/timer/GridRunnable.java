package app.timer;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.l4_2;

import java.util.Collection;

/**
 * Mode 0 does one-time grid setup. Any other mode refits the grid to the view's current size.
 */
public final class GridRunnable implements Runnable {
    public final LayoutChangeListener holder;
    public final View view;
    public final int mode;

    public GridRunnable(final LayoutChangeListener holder, final View view, final int mode) {
        super();
        this.mode = mode;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Attach the adapter and re-layout the grid whenever the column count changes
                RecyclerView grid = (RecyclerView) TimersFragment.binding.timerGrid;
                TimersFragment fragment = (TimersFragment) holder.target;
                grid.setAdapter(fragment.adapter);
                fragment.layoutManager = (GridLayoutManager) ((RecyclerView) TimersFragment.binding.timerGrid).getLayoutManager();
                View gridView = (RecyclerView) TimersFragment.binding.timerGrid;
                Context context = gridView.getContext();
                PinchListener pinchListener = new PinchListener();
                pinchListener.scale = -1.0F;
                PinchDetector detector = new PinchDetector(context, pinchListener);
                gridView.setOnTouchListener(new TouchHandler(0, detector));
                ((RecyclerView) TimersFragment.binding.timerGrid).c0(TimersFragment.savedPosition);
                // Registered in Settings2.gridListeners, so every setGridColumns call re-runs the
                // refit.
                GridRunnable listener = new GridRunnable(holder, view, 1);
                fragment.gridListener = listener;
                Collection<Runnable> listeners = Settings2.gridListeners;
                listeners.remove(listener);
                listeners.add(listener);
                break;
            }
            default: {
                TimersFragment fragment = (TimersFragment) holder.target;
                fragment.adapter.configureGrid(view.getWidth(), view.getHeight(), (RecyclerView) TimersFragment.binding.timerGrid);
                fragment.updateAddButton();
                BaseTimerActivity activity = BaseTimerActivity.current;
                // The activity or drawer may be null; only the seek bar update is skipped then.
                if (activity != null) {
                    l4_2 drawer = activity.drawer;
                    if (drawer != null) {
                        ((SeekBar) ((DrawerMenuController) drawer.t).binding.columnsSeekBar).setProgress(Settings2.maxColumns - Settings2.gridColumns());
                    }
                }
                fragment.adapter.d();
                break;
            }
        }
    }
}
