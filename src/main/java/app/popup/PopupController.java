package app.popup;

import android.view.View;

import com.fentaria.multitimer.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * A Snackbar with an Undo action. The same thing is also named app.popups.PopupController,
 * a6.PopupController, a6.n_2 and notice.Notice, each a subclass of the one before.
 */
public class PopupController {
    public final Snackbar snackbar;

    public PopupController(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public final boolean isShown() {
        return snackbar.isShown();
    }

    public final boolean isShowing() {
        return snackbar.isShown();
    }

    /**
     * event is the dismiss reason (3 = manual).
     */
    public final void dismiss(int event) {
        snackbar.dismiss();
    }

    public final void setAction(View.OnClickListener listener) {
        snackbar.setAction(R.string.buttonUndo, listener);
    }

    public final void j(View.OnClickListener listener) {
        setAction(listener);
    }

    public final void a(BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        snackbar.addCallback(callback);
    }

    public final void show() {
        snackbar.show();
    }

    public final void k() {
        show();
    }
}
