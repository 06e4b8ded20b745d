package app.timer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.fentaria.multitimer.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.binding.HeaderBinding;
import app.ui.ReceiverBase;
import androidx.viewbinding.ViewBindings;

public final class EditNameHeader extends ReceiverBase {
	/**
	 * View containers for the header
	 */
	public final HeaderBinding binding;

	/**
	 * Original background of the edit text
	 */
	public final Drawable originalBackground;

	public EditNameHeader(Context context, TimerClickHandler deleteTimer) {
		super(2);

		View view = LayoutInflater.from(context).inflate(R.layout.header_inverse, null, false);

		// viewId always holds the ID being looked up, so the exception below names the first view
		// that is missing.
		int viewId;
		EditText editName;

		viewId = R.id.editName;
		editName = (EditText) ViewBindings.findChildViewById(view, R.id.editName);
		if (editName != null) {
			viewId = R.id.headerToolbar;
			MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.headerToolbar);
			if (materialToolbar != null) {
				// The binding is built only after both required views were found.
				binding = new HeaderBinding((FrameLayout) view, editName, materialToolbar, 15);

				attachToolbar(materialToolbar, R.menu.single_timer_menu);

				setNavigationState(R.drawable.ic_arrow_back, R.string.buttonClose);

				// The field's own background is kept before it is cleared, and the field starts
				// non-focusable, so the name is read-only until something changes that.
				originalBackground = ((EditText) binding.editName).getBackground();
				((EditText) binding.editName).setFocusable(false);
				((EditText) binding.editName).setBackground(null);

				// Menu clicks go to the listener, which holds the callback passed in as
				// deleteTimer.
				ForwardingListener listener = new ForwardingListener(5, deleteTimer);
				((MaterialToolbar) host).setOnMenuItemClickListener(listener);

				return;
			}
		}

		// Reached only when editName or headerToolbar is absent; the message carries that view's
		// resource name.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
	}

	/**
	 * Set the text for the edit field
	 *
	 * @param name Text to set for the edit field
	 */
	public final void setText(String name) {
		((EditText) binding.editName).setText(name);
	}

	/**
	 * Get the edit field
	 *
	 * @return The edit field
	 */
	public final EditText getEditText() {
		return (EditText) binding.editName;
	}

	/**
	 * Update the state of the navigation icon
	 *
	 * @param canEdit {@code true} to show the close icon with "Cancel", {@code false} to show the back icon with "Close"
	 */
	public final void updateNavigationIcon(boolean canEdit) {
		// Editing shows the close icon labelled Cancel; otherwise it shows the back arrow labelled
		// Close.
		setNavigationState(canEdit ? R.drawable.ic_icon_close : R.drawable.ic_arrow_back, canEdit ? R.string.buttonCancel : R.string.buttonClose);
	}
}
