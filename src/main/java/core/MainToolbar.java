/*
 * Builds the grid's toolbar from the inflated layout and gives it a menu navigation icon. Both the
 * navigation tap and back handling go to one DrawerBackHandler, and menu item clicks go to the
 * given ClickAction.
 */
package core;

import android.view.LayoutInflater;

import com.fentaria.multitimer.MainActivity;
import com.fentaria.multitimer.R;
import bindings.ToolbarBinding;
import com.google.android.material.appbar.MaterialToolbar;

import actions.ClickAction;
import app.timer.DrawerBackHandler;
import toolbars.ToolbarController;

/**
 * The grid's toolbar: the menu icon opens the drawer, and back closes an open drawer first, as in
 * DrawerBackHandler.
 */
public final class MainToolbar extends ToolbarController {
    private final DrawerBackHandler drawer = new DrawerBackHandler(2);

    public MainToolbar(MainActivity activity, ClickAction action) {
        MaterialToolbar toolbar = (MaterialToolbar) ToolbarBinding.inflate(LayoutInflater.from(activity)).toolbar;
        // host must be set before setNavigationState, which presumably works on it.
        this.host = toolbar;
        // A tap on the icon takes the same path as a back press, through onNavigateUp.
        toolbar.setNavigationOnClickListener(v -> onNavigateUp());
        setNavigationState(R.drawable.ic_icon_menu, R.string.contentMenu);
        toolbar.setOnMenuItemClickListener(action);
    }

    @Override
    public final boolean canHandle() {
        // Back is claimed only when the drawer handler says it can act.
        return drawer.canHandle();
    }

    @Override
    public final void onNavigateUp() {
        drawer.onNavigateUp();
    }
}
