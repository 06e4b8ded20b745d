/**
 * Stand-in for Material's clear-text end icon delegate, as the unused kind 7 of
 * app.config.ActionClickListener names it: editText, refreshState = refresh the icon.
 */
package app.textfield;

import android.widget.EditText;

public class ClearTextAction {
    public EditText editText;

    public void refreshState() {
    }
}
