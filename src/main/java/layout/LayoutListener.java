/*
 * Passes size changes of the grid fragment's view on to updateGridLayout, and skips zero sizes and
 * layouts that only move the view.
 */
package layout;

import android.view.View;

import com.fentaria.multitimer.MainActivity;
import com.fentaria.multitimer.MultiTimersView;

/**
 * Lays the grid out again when the fragment's view changes size.
 */
public final class LayoutListener implements View.OnLayoutChangeListener {
    public final MultiTimersView fragment;

    public LayoutListener(MultiTimersView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        if (width <= 0 || height <= 0) return;
        // A pass that moves the view without resizing it, say left 0 to 10 and right 100 to 110,
        // keeps width 100 and is skipped.
        if (width == oldRight - oldLeft && height == oldBottom - oldTop) return;
        // A detached fragment has no activity to lay out against, so the change is dropped.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.updateGridLayout((MainActivity) fragment.getActivity(), width, height);
        }
    }
}
