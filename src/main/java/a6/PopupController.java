package a6;

import com.google.android.material.snackbar.Snackbar;

/**
 * Same as app.popup.PopupController.
 */
public class PopupController extends app.popups.PopupController {
    public PopupController(Snackbar snackbar) {
        super(snackbar);
    }
}
