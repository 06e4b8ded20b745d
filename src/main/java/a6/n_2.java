package a6;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar factory: h(view, text, duration) = Snackbar.make, i(view, textRes) = Snackbar.make
 * with LENGTH_LONG.
 */
public class n_2 extends PopupController {
    public n_2(Snackbar snackbar) {
        super(snackbar);
    }

    public static n_2 h(View view, CharSequence text, int duration) {
        return new n_2(Snackbar.make(view, text, duration));
    }

    public static n_2 i(View view, int textRes) {
        return new n_2(Snackbar.make(view, textRes, Snackbar.LENGTH_LONG));
    }
}
