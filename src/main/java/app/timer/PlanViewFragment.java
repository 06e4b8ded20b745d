/*
 * Shows one timer plan for editing: its name, its timers in a list, and an add button.
 * onCreateView inflates the layout and binds six required views, failing with an exception that
 * names the first missing one. onViewCreated then reloads the plan by saved id after recreation,
 * fills the views and attaches listeners. onSaveInstanceState stores that id, onActivityReady
 * installs the toolbar and a one-time help hint, and onDestroyView dismisses any open snackbar.
 */
package app.timer;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;

import androidx.appcompat.widget.TooltipCompat;
import app.adapter.TaggedWrapper;
import app.binding.PlanViewBinding;
import app.config.DbCloseable;
import logging.AppLog;
import com.google.android.material.snackbar.Snackbar;
import app.timer.list.ItemListAdapter;
import app.ui.ReceiverBase;
import androidx.viewbinding.ViewBindings;

public class PlanViewFragment extends ScreenFragment {
	public Plan plan = null;
	/**
	 * Stays null until onViewCreated fills it from the plan; after that it is kept, so a view
	 * recreated on the same instance reuses the same list.
	 */
	public ArrayList timers = null;

	public static final int DEFAULT_STATE = 0;

	public PlanViewBinding binding = null;

	public TimerEditTarget timerEditTarget = null;

	public PlanNameTarget planNameTarget = null;

	public ItemListAdapter adapter = null;
	/**
	 * Built with mode 1 by the no-arg constructor and mode 0 by the plan constructor.
	 */
	public final FabShowRunnable showAddButton;

	/**
	 * Leaves plan null; onViewCreated can only fill it from saved state.
	 */
	public PlanViewFragment () {
		timers = null;
		showAddButton = new FabShowRunnable(this, 1);
	}

	public PlanViewFragment (Plan plan) {
		showAddButton = new FabShowRunnable(this, 0);
		this.plan = plan;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AppLog.info("PlanView", "onViewCreated");

		// Both targets are rebuilt each time a view is created, so they always point at this
		// instance.
		planNameTarget = new PlanNameTarget(this, 1);
		timerEditTarget = new TimerEditTarget(this, 0);

		if (savedInstanceState != null) {
			// If no id was saved, getLong yields 0 and the lookup runs with id 0.
			Long id = savedInstanceState.getLong("planId");
			// Reload the plan from the database; a failed lookup leaves no plan
			Plan loaded = null;
			// Try-with-resources closes the cursor and then the DbHandle, even when the query
			// throws.
			try (DbCloseable db = new DbHandle();
					Cursor cursor = DbCloseable.dbHelper.getWritableDatabase()
							.rawQuery("SELECT * FROM Plans WHERE id = ?", new String[]{id.toString()})) {
				if (cursor.moveToFirst()) {
					loaded = new Plan(cursor);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Whenever a saved state exists, this replaces any plan passed to the constructor.
			plan = loaded;
		}

		// Without a plan, the views keep their layout defaults and get no listeners or adapter.
		if (plan == null)
			return;
		
		((TextView) (binding.planName)).setText(plan.name);
		((ConstraintLayout) (binding.planNameLayout)).setOnClickListener(new PlanEditorClickListener(this, 0));

		// Timers are read from the plan only once; later view creations keep the existing list and
		// its edits.
		if (timers == null)
			timers = plan.getTimers();

		((RecyclerView) (binding.timersList)).setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
		((RecyclerView) (binding.timersList)).setHasFixedSize(true);
		adapter = new ItemListAdapter(view.getContext(), timers, new TaggedWrapper(12, this));
		((RecyclerView) (binding.timersList)).setAdapter(adapter);

		((TextView) (binding.textEmpty)).setVisibility((timers.isEmpty()) ? 0 : 8);
		((ExtendedFloatingActionButton) (binding.buttonAdd)).setOnClickListener(new PlanEditorClickListener(this, 1));
		((ExtendedFloatingActionButton) (binding.buttonAdd)).bringToFront();
		// Uses the button's content description as its tooltip, so the hover text matches the
		// spoken label.
		TooltipCompat.setTooltipText(((ExtendedFloatingActionButton) (binding.buttonAdd)), ((ExtendedFloatingActionButton) (binding.buttonAdd)).getContentDescription());

		((RecyclerView) (binding.timersList)).setOnTouchListener(new TouchHandler(1, this));
	}

	@Override
	public final void onActivityReady(BaseTimerActivity activity) {
		ReceiverBase toolbar = new BackToolbar(activity);
		((MaterialToolbar) (toolbar.host)).setTitle(com.fentaria.multitimer.R.string.headerEditPlan);
		toolbar.addHelpItem(com.fentaria.multitimer.R.string.helpEditPlan);
		activity.setToolbar(toolbar);

		// The help is shown automatically only the first time; apply() then records the flag
		// asynchronously.
		if (!Settings2.prefs.getBoolean("hintPlanTimers", false)) {
			toolbar.showHelp();
			SharedPreferences.Editor editor = Settings2.prefs.edit();
			editor.putBoolean("hintPlanTimers", true);
			editor.apply();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		AppLog.info("PlanView", "onCreateView");

		View rootView = inflater.inflate(com.fentaria.multitimer.R.layout.plan_view, container, false);

		// id always names the view currently being looked up, so the exception reports the first
		// missing one. For example, if editIcon is absent, id is editIcon when control reaches the
		// throw.
		int id = com.fentaria.multitimer.R.id.buttonAdd;
		ExtendedFloatingActionButton buttonAdd = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, com.fentaria.multitimer.R.id.buttonAdd);

		if (buttonAdd != null) {
			id = com.fentaria.multitimer.R.id.editIcon;
			ImageView editIcon = (ImageView) ViewBindings.findChildViewById(rootView, com.fentaria.multitimer.R.id.editIcon);

			if (editIcon != null) {
				id = com.fentaria.multitimer.R.id.planName;
				TextView planName = (TextView) ViewBindings.findChildViewById(rootView, com.fentaria.multitimer.R.id.planName);

				if (planName != null) {
					id = com.fentaria.multitimer.R.id.planNameLayout;
					ConstraintLayout planNameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.fentaria.multitimer.R.id.planNameLayout);

					if (planNameLayout != null) {
						id = com.fentaria.multitimer.R.id.textEmpty;
						TextView textEmpty = (TextView) ViewBindings.findChildViewById(rootView, com.fentaria.multitimer.R.id.textEmpty);

						if (textEmpty != null) {
							id = com.fentaria.multitimer.R.id.timersList;
							RecyclerView timersList = (RecyclerView) ViewBindings.findChildViewById(rootView, com.fentaria.multitimer.R.id.timersList);

							if (timersList != null) {
								// The binding is assigned only when all six views were found;
								// otherwise binding keeps its earlier value and the method throws.
								PlanViewBinding viewBinding = new PlanViewBinding();
								viewBinding.root = (ConstraintLayout) rootView;
								viewBinding.buttonAdd = buttonAdd;
								viewBinding.editIcon = editIcon;
								viewBinding.planName = planName;
								viewBinding.planNameLayout = planNameLayout;
								viewBinding.textEmpty = textEmpty;
								viewBinding.timersList = timersList;
								binding = viewBinding;

								return rootView;
							}
						}
					}
				}
			}
		}

		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		AppLog.info("PlanView", "onSavedInstanceState");
		// Nothing is saved without a plan; otherwise plan.id is saved for the no-arg constructor
		// path to reload.
		if (plan == null) {
			return;
		} else {
			outState.putLong("planId", plan.id);
		}
	}
		
	/**
	 * Held here so onDestroyView can dismiss it along with the view.
	 */
	public Snackbar snackbar = null;
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		AppLog.info("PlanView", "onDestroyView");
		// Dismisses only a visible snackbar, then drops the reference so a later onDestroyView
		// does not act on it again.
		if (snackbar != null) {
			if (snackbar.isShown()) {
				snackbar.dismiss();
			}

			snackbar = null;
		}
	}
}
