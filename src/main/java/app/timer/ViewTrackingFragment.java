package app.timer;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertDialog;

import consent.ConsentHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A DialogFragment base class that allows classes inheriting from it to share the control state
 * across configuration changes.
 */
public class ViewTrackingFragment extends DialogFragment {
    public static final int DEFAULT_ID = 0;

    // If the ViewChangeTracker isn't available yet, store changes to views until it is available
    public final HashMap pendingViewValues = new HashMap<>();

    // Holds the original control values:
    //   String (original control text)
    //   Boolean (original control state)
    //   Integer (original control index)
    public ConsentHolder viewChangeTracker;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved until createDialog has built the tracker. The casts require the
        // tracker's three maps to be HashMaps, which are Serializable.
        if (viewChangeTracker == null) return;
        outState.putSerializable("Common:ViewChangeTracker:stringOriginal", (HashMap) viewChangeTracker.third);
        outState.putSerializable("Common:ViewChangeTracker:booleanOriginal", (HashMap) viewChangeTracker.fourth);
        outState.putSerializable("Common:ViewChangeTracker:integerOriginal", (HashMap) viewChangeTracker.fifth);
    }

    public final AlertDialog createDialog(
        @NonNull AlertDialog.Builder builder,
        @Nullable FrameLayout dialogView,
        @StringRes int resID,
        @Nullable Bundle savedInstanceState
    ) {
        // The dialog is built first because the tracker's change handler needs it.
        var dialog = builder.create();

        String dialogReturnText = dialog.getContext().getString(resID);
        viewChangeTracker = new ConsentHolder(dialogView, savedInstanceState,
            new TrackerChangeHandler(this, dialog, dialogReturnText, 0));
        // Now if there were any views changed before the ConsentHolder was ready, apply them now
        if (!pendingViewValues.isEmpty()) {
            for (var entry : (Set<Map.Entry<View,Integer>>) pendingViewValues.entrySet()) {
                recordViewState(entry.getKey(), entry.getValue());
            }
        }
        return dialog;
    }

    /**
     * Adds an entry for a view to this dialog's {@link consent.ConsentHolder}. If the
     * ConsentHolder hasn't been created yet, the entries are added later, after it has been
     * created.
     *
     * @param view the View to hold.
     * @param value an arbitrary Integer representing the value of this View.
     */
    public final void recordViewState(View view, int value) {
        // Before the tracker exists, a second value for the same view overwrites the first.
        if (viewChangeTracker == null) {
            pendingViewValues.put(view, value);
        } else {
            viewChangeTracker.recordViewState(view, value);
        }
    }
}
