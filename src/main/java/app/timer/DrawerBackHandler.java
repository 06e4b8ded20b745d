package app.timer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.ReceiverBase;

/**
 * Back and up handling for the activity's start-gravity drawer. With no holder set, both methods
 * do nothing.
 */
public final class DrawerBackHandler extends ReceiverBase {
	// 8388611 is Gravity.START
	@Override
	public final boolean canHandle() {
		ViewPair holder = BaseTimerActivity.current.drawer;

		boolean handled = false;
		if (holder != null) {
			DrawerLayout drawerLayout = (DrawerLayout) (holder.view);
			if (drawerLayout.isDrawerOpen(8388611)) {
				DrawerLayout drawer = (DrawerLayout) (holder.view);
				handled = true;
				drawer.closeDrawer(8388611);
			}
		}

		return handled;
	}

	@Override
	public final void onNavigateUp() {
		ViewPair holder = BaseTimerActivity.current.drawer;

		if (holder != null) {
			DrawerLayout drawerLayout = (DrawerLayout) (holder.view);
			if (drawerLayout.isDrawerOpen(8388611)) {
				((DrawerLayout) (holder.view)).closeDrawer(8388611);
			} else {
				DrawerLayout drawer = (DrawerLayout) (holder.view);
					// The layout must contain a start-gravity drawer, or navigating up throws
					// here.
				drawer.openDrawer(8388611);
			}
		}
	}

	public DrawerBackHandler(int mode) {
		super(mode);
	}
}
