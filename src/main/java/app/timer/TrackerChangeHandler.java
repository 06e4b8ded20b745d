package app.timer;

import androidx.appcompat.app.AlertDialog;

/**
 * Change listener of a ViewTrackingFragment dialog: while any control differs from its original
 * value the dialog cannot be cancelled (back or outside touch), so edits are not lost by accident.
 */
public final class TrackerChangeHandler implements ViewChangeListener {
    public final ViewTrackingFragment fragment;
    public final AlertDialog dialog;
    public final String returnText;
    public final int kind;

    public TrackerChangeHandler(ViewTrackingFragment fragment, AlertDialog dialog, String returnText, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.returnText = returnText;
        this.kind = kind;
    }

    @Override
    public void onViewsChanged(boolean changed) {
        fragment.setCancelable(!changed);
    }
}
