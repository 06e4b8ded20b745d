package app.timer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.ReceiverBase;
import com.google.android.gms.internal.measurement.l4_2;

/**
 * Back and up handling for the activity's start-gravity drawer. With no holder set, both methods
 * do nothing.
 */
public final class DrawerBackHandler extends ReceiverBase {
	// 8388611 is Gravity.START
	@Override
	public final boolean canHandle() {
		l4_2 holder = BaseTimerActivity.current.analytics;

		boolean handled = false;
		if (holder != null) {
			View drawerView = ((DrawerLayout) (holder.u)).f(8388611);
			if (drawerView != null && DrawerLayout.n(drawerView)) {
				DrawerLayout drawer = (DrawerLayout) (holder.u);
				handled = true;
				drawer.d(true);
			}
		}

		return handled;
	}

	@Override
	public final void onNavigateUp() {
		l4_2 holder = BaseTimerActivity.current.analytics;

		if (holder != null) {
			View drawerView = ((DrawerLayout) (holder.u)).f(8388611);
			if (drawerView != null && DrawerLayout.n(drawerView)) {
				((DrawerLayout) (holder.u)).d(true);
			} else {
				DrawerLayout drawer = (DrawerLayout) (holder.u);
				View startDrawer = drawer.f(8388611);
				if (startDrawer == null) {
					// The layout must contain a start-gravity drawer, or navigating up throws
					// here.
					throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.k(8388611));
				}
				drawer.q(startDrawer);
			}
		}
	}

	public DrawerBackHandler(int mode) {
		super(mode);
	}
}
