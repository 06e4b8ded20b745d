package app.viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The insets controller of a view's window: androidx.core.view.ViewCompat.getWindowInsetsController.
 */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    public static InsetsController getController(View view) {
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
        return controller == null ? null : new InsetsController(controller);
    }
}
