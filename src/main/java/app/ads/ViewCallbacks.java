/*
 * Callbacks for a view becoming available, shown or hidden.
 */
package app.ads;

import android.view.View;

public interface ViewCallbacks {
    public void onViewReady(final View p0);
    public void onVisible();
    public void onHidden();
}
