package app.anim;

import android.view.View;

/**
 * Updates an animation from its view; LayoutChangeListener's modes other than 0 call it while the
 * view is visible. Nothing in the app constructs such a listener.
 */
public interface ViewAnimator {
    void update(View view);
}
