/*
 * Looks up the edit dialog's five child views by id and wraps them, together with the root, in
 * typed fields. bind checks each view in turn and stops at the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.fentaria.multitimer.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * View binding of edit_timer_dialog (root FrameLayout): name field, minutes and seconds pickers and
 * the repeat button.
 */
public final class EditTimerBinding {
    public final FrameLayout root;
    public final TextInputLayout nameLayout;
    public final TextInputEditText nameInput;
    public final NumberPicker minutesPicker;
    public final NumberPicker secondsPicker;
    public final ImageView repeatButton;

    public EditTimerBinding(FrameLayout root, TextInputLayout nameLayout, TextInputEditText nameInput,
            NumberPicker minutesPicker, NumberPicker secondsPicker, ImageView repeatButton) {
        this.root = root;
        this.nameLayout = nameLayout;
        this.nameInput = nameInput;
        this.minutesPicker = minutesPicker;
        this.secondsPicker = secondsPicker;
        this.repeatButton = repeatButton;
    }

    /**
     * The view passed in is cast to FrameLayout once every child is found, so it must be the
     * dialog's root FrameLayout.
     */
    public static EditTimerBinding bind(View view) {
        // id always holds the id being looked up, so when a lookup returns null the exception
        // names that view; for example, a missing secondsPicker reports the resource name of
        // R.id.secondsPicker.
        int id = R.id.nameLayout;
        TextInputLayout nameLayout = ViewBindings.findChildViewById(view, id);
        if (nameLayout != null) {
            id = R.id.timerName;
            TextInputEditText nameInput = ViewBindings.findChildViewById(view, id);
            if (nameInput != null) {
                id = R.id.minutesPicker;
                NumberPicker minutesPicker = ViewBindings.findChildViewById(view, id);
                if (minutesPicker != null) {
                    id = R.id.secondsPicker;
                    NumberPicker secondsPicker = ViewBindings.findChildViewById(view, id);
                    if (secondsPicker != null) {
                        id = R.id.buttonRepeat;
                        ImageView repeatButton = ViewBindings.findChildViewById(view, id);
                        if (repeatButton != null) {
                            return new EditTimerBinding((FrameLayout) view, nameLayout, nameInput, minutesPicker, secondsPicker, repeatButton);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails, and because the checks are nested, no later id is
        // tried after the first miss.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
