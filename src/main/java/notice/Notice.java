package notice;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Same as a6.n_2: make(view, textRes) shows for LENGTH_LONG; make(view, text, duration).
 */
public class Notice extends a6.n_2 {
    public Notice(Snackbar snackbar) {
        super(snackbar);
    }

    public static Notice make(View view, int textRes) {
        return new Notice(Snackbar.make(view, textRes, Snackbar.LENGTH_LONG));
    }

    public static Notice make(View view, CharSequence text, int duration) {
        return new Notice(Snackbar.make(view, text, duration));
    }
}
