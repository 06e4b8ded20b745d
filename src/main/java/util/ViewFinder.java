package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Child view lookup of the view bindings: androidx.viewbinding.ViewBindings.findChildViewById.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
