package app.timer;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.dropdown.DropdownDelegate;

/**
 * TouchHandler is the OnTouchListener whose behaviour is chosen by 'kind'.
 */
public final class TouchHandler implements View.OnTouchListener {

    public final int kind;
    public final Object obj;


    /**
     * obj must match kind: 0 a ScaleGestureDetector, 1 a PlanViewFragment, 2 a PlansFragment, 3 a
     * PresetsFragment, anything else a DropdownDelegate. Otherwise the cast throws.
     */
    public TouchHandler(int kind, Object obj) {
        this.kind = kind;
        this.obj = obj;
    }

    /**
     * Every branch returns false, so the touch is never consumed and still reaches the view.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0: return onTouchGrid(v, event);
            case 1: return onTouchPlanView(event);
            case 2: return onTouchPlansList(event);
            case 3: return onTouchPresetsLayout(event);
            default: return onTouchDropdown(event);
        }
    }


    private boolean onTouchGrid(View v, MotionEvent event) {
        ScaleGestureDetector gestureDetector = (ScaleGestureDetector)obj;
        v.performClick();
        gestureDetector.onTouchEvent(event);
        return false;
    }


    private boolean onTouchPlanView(MotionEvent event) {
        PlanViewFragment fragment = (PlanViewFragment)obj;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The FAB is rescheduled only while no undo snackbar is set.
            if (fragment.snackbar == null) {
                // Show the FAB again shortly after the finger lifts.
                ((ExtendedFloatingActionButton)fragment.binding.buttonAdd).postDelayed(fragment.showAddButton, 500);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Cancel the pending reminder while the finger moves.
            ((ExtendedFloatingActionButton)fragment.binding.buttonAdd).removeCallbacks(fragment.showAddButton);
            // ... and hide the FAB too.
            ((ExtendedFloatingActionButton)fragment.binding.buttonAdd).setVisibility(View.GONE);
        }
        return false;
    }


    /**
     * A move hides the FAB and cancels any pending callback. Lifting the finger posts it again
     * after 500 ms, unless an undo snackbar is showing.
     */
    private boolean onTouchPlansList(MotionEvent event) {
        PlansFragment fragment = (PlansFragment)obj;
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_MOVE) {
                fragment.binding.buttonAdd.removeCallbacks(fragment.showAddButton);
                fragment.binding.buttonAdd.setVisibility(View.GONE);
            }
        } else if (fragment.snackbar == null) {
            fragment.binding.buttonAdd.postDelayed(fragment.showAddButton, 500);
        }
        return false;
    }


    /**
     * Same as onTouchPlansList, for the presets list.
     */
    private boolean onTouchPresetsLayout(MotionEvent event) {
        PresetsFragment fragment = (PresetsFragment)obj;
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_MOVE) {
                fragment.binding.buttonAdd.removeCallbacks(fragment.showAddButton);
                fragment.binding.buttonAdd.setVisibility(View.GONE);
            }
        } else if (fragment.snackbar == null) {
            fragment.binding.buttonAdd.postDelayed(fragment.showAddButton, 500);
        }
        return false;
    }


    private boolean onTouchDropdown(MotionEvent event) {
        DropdownDelegate delegate = (DropdownDelegate)obj;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A touch outside 0..300 ms of the last activation clears the dirty flag.
            long elapsed = System.currentTimeMillis() - delegate.activatedAt;
            // A negative elapsed time, from the clock moving back, also clears the flag. Example:
            // activated at 1000, lifted at 1200 gives 200, so the flag is kept; lifted at 1500
            // gives 500, so it is cleared.
            if (elapsed < 0L || elapsed > 300L) {
                delegate.dirty = false;
            }
            delegate.toggleDropdown();
            delegate.dirty = true;
            delegate.activatedAt = System.currentTimeMillis();
        }
        return false;
    }


}
