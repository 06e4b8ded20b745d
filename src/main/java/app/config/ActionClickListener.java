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
import app.timer.PlansFragment;
import app.timer.Settings2;
import app.timer.SettingsFragment;

/**
 * One click handler shared by many views; kind selects the action and target is cast to the type
 * that action expects. A wrong pairing fails with ClassCastException only when clicked.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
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
                // The icon follows the new repeatType, so this must run after the cycle above.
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
                dialog.updateRepeatState(dialog.binding.repeatButton, dialog.repeatType);
                break;

            case 2:
                ((ReceiverBase) target).onNavigateUp();
                break;

            case 3:
                PlansFragment fragment = (PlansFragment) target;
                PlanNameDialog d = new PlanNameDialog();
                d.titleId = R.string.titleAddPlan;
                // The target is not used here; the dialog goes to the current activity's fragment
                // manager, so BaseTimerActivity.current must be set.
                d.show(BaseTimerActivity.current.getSupportFragmentManager(), null);
                break;

            case 4:
                EditTimerDialog d3 = new EditTimerDialog();
                d3.titleRes = R.string.titleAddPreset;
                // A new preset starts at zero seconds with no repeat.
                d3.setTotalSeconds(0);
                d3.repeatType = 0;
                d3.show(BaseTimerActivity.current.getSupportFragmentManager(), null);
                break;

            case 5:
                final SettingsFragment f = (SettingsFragment) target;
                String uri = Settings2.prefs.getString(
                        "notificationSound",
                        Settings2.defaultRingtone);
                // With no stored sound and a null default, the picker is not opened and only an
                // error toast is shown.
                if (uri == null) {
                    Toast.makeText(view.getContext(), R.string.errorOpeningSoundSelector, Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                    i.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                    i.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, view.getContext().getString(R.string.headerSelectSound));
                    i.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
                    // Preselects the currently stored sound in the picker.
                    i.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(uri));
                    i.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                    i.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);

                    BaseTimerActivity.showProgress();
                    f.activityLauncher.launch(i);
                }
                break;

            case 6:
                com.google.android.material.datepicker.l_2 dd = (com.google.android.material.datepicker.l_2) target;
                dd.Q();
                throw null;

            case 7:
                ClearTextAction dd5 = (ClearTextAction) target;
                // Without an attached EditText nothing happens; a null Editable skips the clear
                // but still refreshes.
                if (dd5.editText != null) {
                    Editable ed = dd5.editText.getText();
                    if (ed != null) {
                        ed.clear();
                    }
                    dd5.refreshState();
                }
                break;

            case 8:
                DropdownAction dd2 = (DropdownAction) target;
                dd2.toggleDropdown();
                break;

            // Any kind other than 0 to 8 is treated as the password toggle.
            default:
                PasswordToggleAction dd3 = (PasswordToggleAction) target;
                // toggle password visibility, keeping the cursor position
                if (dd3.editText != null) {
                    // Read before switching so the cursor can be put back afterwards; a negative
                    // value means no selection and is not restored.
                    final int position = dd3.editText.getSelectionEnd();
                    if (dd3.editText != null && dd3.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        dd3.editText.setTransformationMethod(null);
                    } else {
                        dd3.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (position >= 0) {
                        dd3.editText.setSelection(position);
                    }
                    dd3.refreshState();
                }
                break;
        }
    }
}
