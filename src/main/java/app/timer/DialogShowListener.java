/*
 * Once an AlertDialog is shown, replaces its positive button's click handler with a
 * ConfirmClickListener built from the owner fragment, the builder and the dialog, picking the
 * owner type and the listener mode from kind.
 */
package app.timer;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;


public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final ViewTrackingFragment owner;
    public final AlertDialog dialog;
    public final AlertDialog.Builder builder;

    public DialogShowListener(ViewTrackingFragment owner, AlertDialog dialog, AlertDialog.Builder builder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // kind 0 requires a PlanNameDialog owner and any other value an EditTimerDialog. A
        // mismatched owner throws ClassCastException.
        switch (kind) {
            case 0: {
                PlanNameDialog planDialog = (PlanNameDialog) owner;
                // This has to happen in onShow because getButton returns the button only once the
                // dialog has been created; replacing the listener also replaces the default one
                // that dismisses the dialog on click.
                this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                        new ConfirmClickListener(planDialog, this.builder, this.dialog, 0));
                return;
            }
            default: {
                // This branch passes mode 1 and the first passes 0, which is how
                // ConfirmClickListener is told which owner it got.
                EditTimerDialog timerDialog = (EditTimerDialog) owner;
                this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                        new ConfirmClickListener(timerDialog, this.builder, this.dialog, 1));
                return;
            }
        }
    }
}
