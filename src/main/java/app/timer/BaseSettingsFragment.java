package app.timer;

import android.os.Bundle;
import android.view.View;

public class BaseSettingsFragment extends androidx.fragment.app.r_2 {
	/**
	 * Returns false by default. Subclasses override it to allow a banner.
	 */
	public boolean isBannerAllowed() {
		return false;
	}

	@Override
	public void D(final View view, final Bundle bundle) {
		// The default is true, matching the default that ViewCheckListener's key is read with
		// elsewhere.
		view.setKeepScreenOn(Settings2.prefs.getBoolean("keepScreenOn", true));
		// This is a hook for subclasses. It receives whatever BaseTimerActivity.current holds at
		// that moment.
		this.onActivityReady(BaseTimerActivity.current);
	}

	public void onActivityReady(BaseTimerActivity act) {
	}



	@Override
	public final void t(final Bundle bundle) {
		BaseTimerActivity.current.k().a(this, new androidx.fragment.app.d0_2(1, this, true));
		super.t(bundle);
	}

	@Override
	public final void v() {
				this.U = true;
		final androidx.fragment.app.k0_2 fragmentManager = this.l();
		final androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
		transaction.i(this);
		transaction.d(true);
	}
}
