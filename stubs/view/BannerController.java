/**
 * Stand-in for an OnApplyWindowInsetsListener as TaggedWrapper implements it.
 */
package view;

import android.view.View;

public interface BannerController {
    ViewInsets applyWindowInsets(View view, ViewInsets insets);
}
