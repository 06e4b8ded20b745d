package app.timer;

import android.os.IBinder;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * FocusHandler is the FocusListener class that any EditText field uses to manage the
 * "edit mode" / "not edit mode" behaviour of the title.
 */
public final class FocusHandler implements View.OnFocusChangeListener {
    public final EditText editText;
    public final Timer timer;
    public final InputMethodManager inputMethodManager;

    public FocusHandler(EditText editText, Timer timer, InputMethodManager inputMethodManager) {
        this.editText = editText;
        this.timer = timer;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The field shows assignedName while editing, not the getName() display text.
        if (hasFocus) {
            // Show the raw name for editing.
            editText.setText(timer.assignedName);
        } else {
            // Once focus is lost, save it into the model and hide the keyboard.
            Editable editable = editText.getText();
            String name = editable != null ? editable.toString() : null;
            // A null Editable stores a null name. Otherwise the text is trimmed before the display
            // name is shown again.
            timer.assignedName = name != null ? name.trim() : null;
            editText.setText(timer.getName());
            IBinder token = v.getWindowToken();
            inputMethodManager.hideSoftInputFromWindow(token, 0);
        }
    }
}
