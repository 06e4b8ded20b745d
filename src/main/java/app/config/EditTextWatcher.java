/*
 * After every text change, tells the ConsentHolder whether the EditText's content equals the
 * expected text.
 */
package app.config;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import consent.ConsentHolder;

public final class EditTextWatcher implements TextWatcher {
    public final ConsentHolder tracker;
    public final EditText editText;
    public final String expectedText;

    public EditTextWatcher(final ConsentHolder tracker, final EditText editText, final String expectedText) {
        this.tracker = tracker;
        this.editText = editText;
        this.expectedText = expectedText;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // Reads the field itself rather than the editable argument. The match is exact and
        // case-sensitive, so a trailing space counts as changed, and a null expectedText never
        // matches.
        boolean unchanged = editText.getText().toString().equals(this.expectedText);
        this.tracker.onViewChanged(editText, unchanged);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
