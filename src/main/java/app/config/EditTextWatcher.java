package app.config;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import consent.ConsentHolder;

/**
 * After every edit, reports whether the field's text exactly matches expectedText.
 */
public final class EditTextWatcher implements TextWatcher {
    public final ConsentHolder callback;
    public final EditText editText;
    public final String expectedText;

    public EditTextWatcher(final ConsentHolder callback, final EditText editText, final String expectedText) {
        this.callback = callback;
        this.editText = editText;
        this.expectedText = expectedText;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        EditText et = editText;
        // Case-sensitive exact match, read from the field rather than from the editable argument.
        boolean isSecondStepAccepted = et.getText().toString().equals(this.expectedText);
        this.callback.updateVisibility(et, isSecondStepAccepted);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }
}
