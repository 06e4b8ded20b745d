/*
 * Resets a list screen when its undo snackbar closes: it clears the screen's snackbar field and
 * shows the add button again.
 */
package app.timer;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Undo snackbar callback of a list screen (kind 0 plan timers, 1 plans, 2 presets): when the
 * snackbar goes, the screen drops it and shows its add button again.
 */
public final class UndoSnackbarCallback extends Snackbar.Callback {
    public final ScreenFragment fragment;
    public final int kind;

    public UndoSnackbarCallback(ScreenFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // Any kind other than 0 or 1 is treated as the presets screen.
        switch (kind) {
            case 0: {
                PlanViewFragment planView = (PlanViewFragment) fragment;
                // This runs on every dismissal event, whether timeout, swipe, action or
                // replacement, so the field never keeps a snackbar that is gone.
                planView.snackbar = null;
                // The binding is null once the view is destroyed, so the button is shown only
                // while the view still exists.
                if (planView.binding != null) ((View) planView.binding.buttonAdd).setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                PlansFragment plans = (PlansFragment) fragment;
                plans.snackbar = null;
                if (plans.binding != null) plans.binding.buttonAdd.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                PresetsFragment presets = (PresetsFragment) fragment;
                presets.snackbar = null;
                if (presets.binding != null) presets.binding.buttonAdd.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
