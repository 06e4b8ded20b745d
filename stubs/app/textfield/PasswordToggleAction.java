/**
 * Stand-in for Material's password-toggle end icon delegate, as the unused other kinds of
 * app.config.ActionClickListener name it: editText, refreshState = refresh the icon.
 */
package app.textfield;

import android.widget.EditText;

public class PasswordToggleAction {
    public EditText editText;

    public void refreshState() {
    }
}
