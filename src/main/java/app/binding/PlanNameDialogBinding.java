/*
 * Holds the plan-name dialog's root, input layout and text field together with a kind value.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of plan_name_dialog (root FrameLayout): nameLayout and the name field nameInput.
 */
public final class PlanNameDialogBinding {
    public final FrameLayout root;
    public final TextInputLayout nameLayout;
    public final TextView nameInput;
    public final int kind;

    /**
     * The fifth argument is never stored.
     */
    public PlanNameDialogBinding(FrameLayout root, TextInputLayout nameLayout, TextView nameInput, int kind, int unused) {
        this.root = root;
        this.nameLayout = nameLayout;
        this.nameInput = nameInput;
        this.kind = kind;
    }
}
