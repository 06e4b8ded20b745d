package view;

import android.view.View;

/**
 * Stand-in for an OnApplyWindowInsetsListener as TaggedWrapper implements it.
 */
public interface BannerController {
    ViewInsets applyWindowInsets(View view, ViewInsets insets);
}
