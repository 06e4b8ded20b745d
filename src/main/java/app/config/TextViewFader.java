/*
 * Holds a TextView for fading; the constructor hides it fully (gone, alpha 0) with no hide
 * pending.
 */
package app.config;

import android.view.View;
import android.widget.TextView;

public final class TextViewFader {

    public final View view;
    public Runnable pendingHide;

    public TextViewFader(TextView view) {
        pendingHide = null;
        this.view = view;
        view.setVisibility(View.GONE);
        view.setAlpha(0f);
    }
}
