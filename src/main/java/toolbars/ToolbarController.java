/*
 * Gives screens one set of toolbar calls over a MaterialToolbar kept in host. attach, or a
 * subclass constructor, must set host first, because setMenu and setTitle cast host and throw
 * while it is null or not a MaterialToolbar.
 */
package toolbars;

import androidx.core.content.ContextCompat;

import com.fentaria.multitimer.MainActivity;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.ReceiverBase;
import core.Hint;

/**
 * A screen's toolbar in ReceiverBase's toolbar role (host = the toolbar, as setToolbar expects).
 */
public abstract class ToolbarController extends ReceiverBase {
    public ToolbarController() {
        super();
    }

    public final void attach(MainActivity activity, MaterialToolbar toolbar, int colorRes) {
        // Navigation clicks go to onNavigateUp, the same route SimpleToolbar's own toolbar uses.
        this.host = toolbar;
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        toolbar.setNavigationOnClickListener(v -> onNavigateUp());
    }

    public final void setMenu(MainActivity activity, int menuRes) {
        ((MaterialToolbar) this.host).inflateMenu(menuRes);
    }

    public final void setTitle(int titleRes) {
        ((MaterialToolbar) this.host).setTitle(titleRes);
    }

    public final void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * The hint is offered as the toolbar's help item.
     */
    public final void showHint(MainActivity activity, Hint hint) {
        // Only the hint's messageRes reaches the toolbar; the activity argument is not used.
        addHelpItem(hint.messageRes);
    }

    public final void setNavigation(MainActivity activity, int iconRes, int descriptionRes) {
        setNavigationState(iconRes, descriptionRes);
    }
}
