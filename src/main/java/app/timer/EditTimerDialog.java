/*
 * Builds the add/edit timer dialog from its fields, which the caller sets before show. The fields
 * are refilled from the saved bundle when the dialog is recreated. Minutes and seconds go into two
 * number pickers, the repeat button's icon follows repeatType, and the OK handler is attached once
 * the dialog is showing. The binding lives only while the view exists, and the picker values are
 * saved from it.
 */
package app.timer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.fentaria.multitimer.R;
import androidx.appcompat.app.AlertDialog;

import app.binding.EditTimerBinding;
import app.config.ActionClickListener;

/**
 * Dialog that adds or edits a plan timer or a preset: name, minutes and seconds, repeat mode
 * (0 none, 1 one, 2 many). OK is handled by ConfirmClickListener kind 1, which saves into the
 * screen in AdState.timerEditTarget; position -1 adds a new row, otherwise it edits that row.
 */
public class EditTimerDialog extends ViewTrackingFragment {
    public EditTimerBinding binding = null;
    public int titleRes = R.string.app_name;
    public String timerName = null;
    public int position = -1;
    public int repeatType = 0;
    public int minutes = 0;
    public int seconds = 0;

    /**
     * Splits a total into whole minutes and leftover seconds, so 125 gives minutes 2 and seconds
     * 5.
     */
    public final void setTotalSeconds(int totalSeconds) {
        minutes = totalSeconds / 60;
        seconds = totalSeconds % 60;
    }

    /**
     * Called by the repeat button after it has moved repeatType on.
     */
    public final void updateRepeatState(ImageView button, int type) {
        // This is the same call onCreateDialog makes for the initial type, so the button's stored
        // state follows each change.
        recordViewState(button, type);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before onCreateDialog or after onDestroyView there are no pickers to read, so nothing is
        // written.
        if (binding == null) {
            return;
        }
        outState.putInt("titleId", titleRes);
        outState.putString("timerName", timerName);
        outState.putInt("position", position);
        outState.putInt("repeatType", repeatType);
        // The pickers hold the values the user chose; the minutes and seconds fields only hold the
        // starting values.
        outState.putInt("minutes", binding.minutesPicker.getValue());
        outState.putInt("seconds", binding.secondsPicker.getValue());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated dialog, for example after rotation, takes its state from the bundle instead
        // of the values set before show.
        if (savedInstanceState != null) {
            titleRes = savedInstanceState.getInt("titleId");
            timerName = savedInstanceState.getString("timerName");
            position = savedInstanceState.getInt("position");
            repeatType = savedInstanceState.getInt("repeatType");
            minutes = savedInstanceState.getInt("minutes");
            seconds = savedInstanceState.getInt("seconds");
        }

        // The view is inflated with no parent because the AlertDialog hosts it.
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.edit_timer_dialog, null, false);
        binding = EditTimerBinding.bind(view);
        binding.nameInput.setText(timerName);
        binding.minutesPicker.setMinValue(0);
        // The ranges allow 00:00 up to 99:59.
        binding.minutesPicker.setMaxValue(99);
        binding.minutesPicker.setFormatter(new TwoDigitFormatter());
        binding.minutesPicker.setValue(minutes);
        binding.secondsPicker.setMinValue(0);
        binding.secondsPicker.setMaxValue(59);
        binding.secondsPicker.setFormatter(new TwoDigitFormatter());
        binding.secondsPicker.setValue(seconds);
        binding.secondsPicker.setOnValueChangedListener(new PickerValueListener(this));
        // Any repeatType other than 1 or 2 shows the no-repeat icon.
        switch (repeatType) {
            case 2:
                binding.repeatButton.setImageResource(R.drawable.ic_icon_repeat_many);
                break;
            case 1:
                binding.repeatButton.setImageResource(R.drawable.ic_icon_repeat_one);
                break;
            default:
                binding.repeatButton.setImageResource(R.drawable.ic_icon_repeat_none);
        }
        // ActionClickListener kind 1 moves repeatType on and calls updateRepeatState with the new
        // value.
        binding.repeatButton.setOnClickListener(new ActionClickListener(1, this));
        recordViewState(binding.repeatButton, repeatType);

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(titleRes);
        builder.setView(binding.root);
        // OK gets its listener when the dialog shows, so a failed check keeps the dialog open.
        builder.setPositiveButton(R.string.buttonOk, null);
        builder.setNegativeButton(R.string.buttonCancel, null);
        final AlertDialog dialog = createDialog(builder, binding.root, titleRes, savedInstanceState);
        // DialogShowListener kind 1 receives the dialog and builder once the dialog is showing,
        // which is when the OK handler is installed.
        dialog.setOnShowListener(new DialogShowListener(this, dialog, builder, 1));
        return dialog;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding also makes onSaveInstanceState skip writing, until a new dialog
        // view is built.
        this.binding = null;
    }
}
