/*
 * Drives the start-side drawer of the current BaseTimerActivity. canHandle closes the drawer and
 * returns true only when it was open, so the caller learns whether the event was used.
 * onNavigateUp toggles the drawer open or closed. Both do nothing when the activity has no drawer.
 */
package app.timer;


import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.ReceiverBase;

public final class DrawerBackHandler extends ReceiverBase {
	@Override
	public final boolean canHandle() {
		ViewPair holder = BaseTimerActivity.current.drawer;

		boolean handled = false;
		if (holder != null) {
			DrawerLayout drawerLayout = (DrawerLayout) (holder.view);
			if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
				handled = true;
				drawerLayout.closeDrawer(GravityCompat.START);
			}
		}

		return handled;
	}

	@Override
	public final void onNavigateUp() {
		ViewPair holder = BaseTimerActivity.current.drawer;

		if (holder != null) {
			DrawerLayout drawerLayout = (DrawerLayout) (holder.view);
			if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
				drawerLayout.closeDrawer(GravityCompat.START);
			} else {
				drawerLayout.openDrawer(GravityCompat.START);
			}
		}
	}

	public DrawerBackHandler(int mode) {
		super(mode);
	}
}
