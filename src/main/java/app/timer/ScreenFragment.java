/*
 * Base fragment for the app screens that routes the framework callbacks to simpler hooks.
 * createView builds the view and returns null by default, so the fragment then has no view.
 * setUpView applies the keep-screen-on setting and then calls onActivityReady with the current
 * activity. onCreate and onDestroy are final, so every screen gets the same back-callback
 * registration and self-removal.
 */
package app.timer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ScreenFragment extends androidx.fragment.app.Fragment {
	/**
	 * Returns false by default. Subclasses override it to handle the back press themselves.
	 */
	public boolean handleBack() {
		return false;
	}

	/**
	 * The back hook: true when the fragment consumed the press.
	 */
	public boolean onBackPressed() {
		return handleBack();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
		return onCreateView(inflater, container);
	}

	public View onCreateView(final LayoutInflater inflater, final ViewGroup container) {
		return createView(inflater, container);
	}

	public View createView(final LayoutInflater inflater, final ViewGroup container) {
		return null;
	}

	@Override
	public void onViewCreated(final View view, final Bundle bundle) {
		setUpView(view, bundle);
	}

	@Override
	public void onSaveInstanceState(final Bundle bundle) {
		saveState(bundle);
	}

	public void saveState(final Bundle bundle) {
	}

	@Override
	public void onDestroyView() {
		// destroyView runs after the framework's own teardown.
		super.onDestroyView();
		destroyView();
	}

	public void destroyView() {
	}

	public void setUpView(final View view, final Bundle bundle) {
		// keepScreenOn defaults to true when it was never saved.
		view.setKeepScreenOn(Settings2.prefs.getBoolean("keepScreenOn", true));
		this.onActivityReady(BaseTimerActivity.current);
	}

	public void onActivityReady(BaseTimerActivity act) {
	}



	@Override
	public final void onCreate(final Bundle bundle) {
		// Passing this fragment as owner drops the callback when the fragment is destroyed.
		// Because it is added after the activity's exit callback, the dispatcher tries it first.
		BaseTimerActivity.current.getOnBackPressedDispatcher().addCallback(this, new FragmentBackCallback(this, true));
		super.onCreate(bundle);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		final androidx.fragment.app.FragmentManager fragmentManager = this.getParentFragmentManager();
		final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.remove(this);
		// Committing with state loss allowed lets the removal go through even after the activity
		// has saved its state.
		transaction.commitAllowingStateLoss();
	}
}
