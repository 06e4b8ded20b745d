package app.timer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentaria.multitimer.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;

import androidx.appcompat.widget.TooltipCompat;
import app.config.ActionClickListener;
import app.binding.PlansBinding;
import logging.AppLog;
import com.google.android.material.snackbar.Snackbar;
import app.plan.PlanSelectCallback;
import app.timer.list.ItemListAdapter;
import app.ui.ReceiverBase;
import androidx.viewbinding.ViewBindings;

/**
 * A fragment representing a list of items
 */
public class PlansFragment extends ScreenFragment {
	public static final int DEFAULT_MODE = 0;

	/**
	 * List of reminder plans
	 */
	public ArrayList plans = null;

	/**
	 * View containers for the fragment
	 */
	public PlansBinding binding;

	/**
	 * The target of the plan-name dialog
	 */
	public PlanNameTarget planNameTarget = null;

	/**
	 * Adapter to display reminder plans
	 */
	public ItemListAdapter adapter = null;

	public final TargetTask showAddButton = new TargetTask(8, this);

	/**
	 * The undo snackbar of a deleted plan
	 */
	public Snackbar snackbar = null;

	/**
	 * Called immediately after the view has been created.
	 *
	 * @param view     The created view
	 * @param savedInstanceState If non-null, this is the previous saved state.
	 */
	@Override
	public final void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		AppLog.log("PlansView", "onViewCreated");

		// A new refresh reference is made for each created view.
		planNameTarget = new PlanNameTarget(this, 2);

		// Plans are read once per view creation, and the same list is handed to the adapter.
		plans = Plan.getAll();

		binding.list.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
		// Lets the list skip size recalculation when items change, because its size does not
		// depend on them.
		binding.list.setHasFixedSize(true);

		adapter = new ItemListAdapter(view.getContext(), plans, new PlanSelectCallback(11, this));
		binding.list.setAdapter(adapter);
		// The empty text is chosen from the list as loaded here; later changes to plans do not
		// update it in this method.
		binding.textEmpty.setVisibility(plans.isEmpty() ? View.VISIBLE : View.GONE);

		binding.buttonAdd.setOnClickListener(new ActionClickListener(3, this));
		// Keeps the add button drawn above the list that shares its parent.
		binding.buttonAdd.bringToFront();

		View buttonAdd = binding.buttonAdd;
		// The tooltip reuses the button's content description, so both read the same.
		TooltipCompat.setTooltipText(buttonAdd, buttonAdd.getContentDescription());

		// Touches on the list go to a separate handler that holds this fragment.
		binding.list.setOnTouchListener(new TouchHandler(2, this));
	}

	/**
	 * Called from activity to perform activity-specific initialization.
	 *
	 * @param activity Activity associated with the fragment
	 */
	@Override
	public final void onActivityReady(BaseTimerActivity activity) {
		ReceiverBase header = new BackToolbar(activity);
		((MaterialToolbar) header.host).setTitle(R.string.headerPlans);
		header.addHelpItem(R.string.helpManagePlans);

		activity.setToolbar(header);

		// The hint shows only once: the flag is saved after the first showing, and apply writes it
		// asynchronously.
		if (!Settings2.prefs.getBoolean("hintPlans", false)) {
			header.showHelp();

			SharedPreferences.Editor settings = Settings2.prefs.edit();
			settings.putBoolean("hintPlans", true);
			settings.apply();
		}
	}

	/**
	 * Inflates the plans layout and binds its views.
	 *
	 * @param inflater  Layout inflater
	 * @param container Container to contain the fragment
	 * @return Created view
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		AppLog.log("PlansView", "onCreateView");
		View view = inflater.inflate(R.layout.plans_view, container, false);

		// viewId follows each lookup, so a failure reports the exact missing view.
		int viewId;
		ExtendedFloatingActionButton buttonAdd;
		RecyclerView plansList;
		TextView textEmpty;

		viewId = R.id.buttonAdd;
		buttonAdd = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, R.id.buttonAdd);
		if (buttonAdd != null) {
			viewId = R.id.plansList;
			plansList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.plansList);
			if (plansList != null) {
				viewId = R.id.textEmpty;
				textEmpty = (TextView) ViewBindings.findChildViewById(view, R.id.textEmpty);
				if (textEmpty != null) {
					binding = new PlansBinding((CoordinatorLayout) view, buttonAdd, plansList, textEmpty, 0);
					return view;
				}
			}
		}

		// Reached only when buttonAdd, plansList or textEmpty is missing.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
	}

	/**
	 * Dismisses the undo snackbar if it is showing.
	 */
	@Override
	public final void onDestroyView() {
		super.onDestroyView();

		AppLog.log("PlansView", "onDestroyView");

		// Dismisses the dialog only while it is showing, and always drops the reference so it does
		// not outlive the view.
		if (snackbar != null) {
			if (snackbar.isShown())
				snackbar.dismiss();

			snackbar = null;
		}
	}
}
