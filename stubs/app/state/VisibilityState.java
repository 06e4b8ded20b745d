/**
 * Stand-in for the fragment library's operation state (from = the state of a view, 2 = visible),
 * as the unused special-effects role of app.ui.ReceiverBase names it.
 */
package app.state;

import android.view.View;

public final class VisibilityState {
    private VisibilityState() {
    }

    public static int from(View view) {
        return view.getVisibility() == View.VISIBLE ? 2 : 1;
    }
}
