package app.popups;

import com.google.android.material.snackbar.Snackbar;

/**
 * Same as app.popup.PopupController.
 */
public class PopupController extends app.popup.PopupController {
    public PopupController(Snackbar snackbar) {
        super(snackbar);
    }
}
