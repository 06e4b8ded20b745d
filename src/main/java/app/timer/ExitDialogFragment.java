/*
 * Dialog fragment that asks, when the app exits, whether to save active timers. It holds either
 * the list it was given or, by default, the list from Timer.getSaveableTimers(); the positive
 * button's handler receives this fragment, so it can reach that list.
 */
package app.timer;

import android.app.Dialog;
import android.os.Bundle;

import app.config.TitleDialogBuilder;
import com.fentaria.multitimer.R;

import java.util.ArrayList;
import java.util.List;

public class ExitDialogFragment extends androidx.fragment.app.DialogFragment {

	public static final int DEFAULT_ACTION = 0;
	public final List timers;

	public ExitDialogFragment() {
		this.timers = Timer.getSaveableTimers();
	}

	@Override
	public final Dialog onCreateDialog(final Bundle bundle) {
		final TitleDialogBuilder dialog = new TitleDialogBuilder(this.requireContext());
		dialog.titleView.setText(R.string.titleExitApp);
		dialog.setMessage(R.string.saveActiveTimers);
		dialog.setPositiveButton(R.string.buttonExitSave, new DialogClickHandler(0, this));
		dialog.setNegativeButton(R.string.buttonExitNoSave, new AlertClickHandler(0));
		return dialog.create();
	}

	public ExitDialogFragment(final ArrayList list) {
		this.timers = list;
	}
}
