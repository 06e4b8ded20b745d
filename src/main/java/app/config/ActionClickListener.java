/*
 * Runs one of several click actions, chosen by the integer kind given at construction, on the
 * target object stored with it. Kind 0 dismisses a dialog, 1 cycles a timer dialog's repeat mode,
 * 2 navigates up, 3 and 4 open new plan or preset dialogs, 5 opens the system notification sound
 * picker, 7 clears a text field, 8 toggles a dropdown, and any kind not matched falls to the
 * password visibility toggle. The target's runtime type must be what the chosen branch casts it
 * to, or the click throws ClassCastException.
 */
package app.config;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.fentaria.multitimer.R;

import app.textfield.ClearTextAction;
import app.textfield.DropdownAction;
import app.textfield.PasswordToggleAction;

import androidx.appcompat.app.AlertDialog;
import app.ui.ReceiverBase;

import app.timer.BaseTimerActivity;
import app.timer.EditTimerDialog;
import app.timer.PlanNameDialog;
import app.timer.Settings2;
import app.timer.SettingsFragment;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; any value other than 0 to 8, negatives included, takes the
     * default password toggle branch.
     */
    public final int kind;
    /**
     * Object the action works on; kinds 3 and 4 never read it, so it may be anything for them.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Kind 0 is what TitleDialogBuilder wires to its close button, with the created dialog
            // as target.
            case 0:
                ((AlertDialog) target).dismiss();
                break;

            case 1:
                final EditTimerDialog dialog = (EditTimerDialog) target;
                // cycle through the repeat modes: none (0) -> one (1) -> many (2) -> none
                switch (dialog.repeatType) {
                    case 2:
                        dialog.repeatType = 0;
                        break;
                    case 1:
                        dialog.repeatType = 2;
                        break;
                    default:
                        dialog.repeatType = 1;
                }
                // The icon is chosen from the value just stored, and anything other than 1 or 2
                // shows the none icon; for example repeatType 1 becomes 2 above and then shows the
                // many icon.
                switch (dialog.repeatType) {
                    case 2:
                        dialog.binding.repeatButton.setImageResource(R.drawable.ic_icon_repeat_many);
                        break;
                    case 1:
                        dialog.binding.repeatButton.setImageResource(R.drawable.ic_icon_repeat_one);
                        break;
                    default:
                        dialog.binding.repeatButton.setImageResource(R.drawable.ic_icon_repeat_none);
                }
                // Called after both the field and the icon have changed, and passed the new mode.
                dialog.updateRepeatState(dialog.binding.repeatButton, dialog.repeatType);
                break;

            case 2:
                ((ReceiverBase) target).onNavigateUp();
                break;

            case 3:
                // Target is ignored; the dialog is shown through the fragment manager of
                // BaseTimerActivity.current, so that static must hold a live activity at click
                // time.
                PlanNameDialog planDialog = new PlanNameDialog();
                planDialog.titleId = R.string.titleAddPlan;
                planDialog.show(BaseTimerActivity.current.getSupportFragmentManager(), null);
                break;

            case 4:
                EditTimerDialog presetDialog = new EditTimerDialog();
                presetDialog.titleRes = R.string.titleAddPreset;
                // A new preset starts blank: zero seconds and repeat type 0, the none mode in the
                // cycle above.
                presetDialog.setTotalSeconds(0);
                presetDialog.repeatType = 0;
                presetDialog.show(BaseTimerActivity.current.getSupportFragmentManager(), null);
                break;

            case 5:
                final SettingsFragment settingsFragment = (SettingsFragment) target;
                String uri = Settings2.prefs.getString(
                        "notificationSound",
                        Settings2.defaultRingtone);
                // Null means neither the stored "notificationSound" entry nor
                // Settings2.defaultRingtone supplied a value, so a toast is shown instead of the
                // picker.
                if (uri == null) {
                    Toast.makeText(view.getContext(), R.string.errorOpeningSoundSelector, Toast.LENGTH_SHORT).show();
                } else {
                    // The picker lists notification sounds, preselects the stored URI, hides the
                    // silent entry and shows a default entry that points at the system default
                    // notification sound.
                    Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, view.getContext().getString(R.string.headerSelectSound));
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(uri));
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);

                    // The progress indicator is shown before the picker is started through the
                    // fragment's activityLauncher.
                    BaseTimerActivity.showProgress();
                    settingsFragment.activityLauncher.launch(intent);
                }
                break;

            case 6:
                com.google.android.material.datepicker.l_2 dd = (com.google.android.material.datepicker.l_2) target;
                dd.Q();
                throw null;

            case 7:
                ClearTextAction clearAction = (ClearTextAction) target;
                // Nothing happens without an edit text; a null Editable skips the clear but
                // refreshState still runs.
                if (clearAction.editText != null) {
                    Editable text = clearAction.editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearAction.refreshState();
                }
                break;

            case 8:
                DropdownAction dropdown = (DropdownAction) target;
                dropdown.toggleDropdown();
                break;

            default:
                PasswordToggleAction passwordToggle = (PasswordToggleAction) target;
                // toggle password visibility, keeping the cursor position
                if (passwordToggle.editText != null) {
                    // Selection end is read before the transformation method is swapped so the
                    // cursor can be put back afterwards; it is -1 when the field has no selection,
                    // and then nothing is restored.
                    final int position = passwordToggle.editText.getSelectionEnd();
                    // A field currently masked by PasswordTransformationMethod is unmasked by
                    // setting null; any other state, including no method at all, gets masked.
                    if (passwordToggle.editText != null && passwordToggle.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordToggle.editText.setTransformationMethod(null);
                    } else {
                        passwordToggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (position >= 0) {
                        passwordToggle.editText.setSelection(position);
                    }
                    passwordToggle.refreshState();
                }
                break;
        }
    }
}
