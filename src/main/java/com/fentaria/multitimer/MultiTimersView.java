/*
 * Shows the timers in a RecyclerView grid with an add button and a selection mode for acting on
 * several timers at once. onCreateView binds the layout and publishes a fragment-scoped
 * MultiTimersViewModel in a static field. onViewCreated then either runs a ViewReadyTask at once
 * or parks it in StartupQueue.pending. Selection state lives in viewModel.state.selectionMode and
 * the Timer.selected flags. startSelection and onBackPressed switch that state, then rebuild the
 * toolbar and button through setupToolbar, createSelectionToolbar and updateFab. updateGridLayout
 * turns the available space into a column count and item size, and onDestroyView detaches
 * listeners and saves the scroll position.
 */
package com.fentaria.multitimer;

import actions.ClickAction;

import app.timer.list.TimerGridAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ToolbarBinding;

import callbacks.Callback;

import app.binding.TimersViewBinding;
import androidx.appcompat.widget.TooltipCompat;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.timer.ScreenFragment;
import app.timer.SingleTimerFragment;
import core.Hint;
import core.MainToolbar;
import core.MessageReceiver;
import app.timer.Settings2;
import core.SimpleToolbar;
import app.timer.Timer;
import core.ViewReadyTask;

import androidx.lifecycle.ViewModelProvider;

import app.timer.BaseTimerActivity;

import java.util.ArrayList;
import java.util.HashMap;

import jobs.RefreshJob;

import layout.LayoutListener;

import listeners.MenuClickListener;

import logging.AppLog;

import models.MultiTimersViewModel;
import models.ViewModelCreator;

import app.binding.ContentBinding;

import tasks.PostTask;
import tasks.TimerObserver;

import toolbars.ToolbarController;

import androidx.viewbinding.ViewBindings;

public class MultiTimersView extends ScreenFragment {

    /**
     * Set only in onCreateView. Most methods read it without a null check, so they need
     * onCreateView to have run first.
     */
    public TimersViewBinding binding;
    /**
     * Cancelled if still active and then cleared in onDestroyView, so a job never outlives the
     * view.
     */
    public RefreshJob refreshTask;
    /**
     * Replaced on every updateGridLayout call. onDestroyView reads it to save the first visible
     * row, and skips that step while it is still null.
     */
    public GridLayoutManager gridLayoutManager;

    public MultiTimersViewModel viewModel;
    public TimerGridAdapter adapter;
    public ToolbarController toolbar;
    /**
     * The same instances must be passed to the remove calls in onDestroyView, or the static lists
     * keep referencing this fragment after its view is gone.
     */
    public TimerObserver timerListener;
    public LayoutListener layoutChangeListener;
    public ViewReadyTask settingsListener;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.log("MultiTimersView", "onCreateView");
        // Inflated without attaching (false), because the fragment framework adds the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.timers_view, container, false);
        // id always holds the view being looked up, so the exception below names whichever
        // required child is missing.
        int id = R.id.buttonAdd;
        FloatingActionButton button = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.buttonAdd);
        if (button != null) {
            id = R.id.textEmpty;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textEmpty);
            if (textView != null) {
                id = R.id.timersView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.timersView);
                if (recyclerView != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    // Built only when all three children were found; any null skips straight to
                    // the exception.
                    binding = new TimersViewBinding(layout, button, textView, recyclerView, 26);

                    Callback callback = new Callback(this, 23);
                    ViewModelCreator creator = new ViewModelCreator(2);
                    MultiTimersViewModel model =
                            new ViewModelProvider(this, creator).get(MultiTimersViewModel.class);
                    // Publishing the model statically lets MessageHandler check that a view model
                    // exists before it posts work.
                    MultiTimersViewModel.instance = model;
                    model.callback = callback;
                    viewModel = model;

                    return (ConstraintLayout) binding.root;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppLog.log("MultiTimersView", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        ((FloatingActionButton) binding.buttonAdd).setVisibility(View.INVISIBLE);
        View fab = (FloatingActionButton) binding.buttonAdd;
        TooltipCompat.setTooltipText(fab, fab.getContentDescription());

        // A non-null StartupQueue.pending means setup is deferred, so the activity's progress
        // indicator is raised and shown until the pending task runs.
        if (StartupQueue.pending != null) {
            MainActivity activity = (MainActivity) requireActivity();
            ((ContentBinding) activity.binding.content).progressBar.bringToFront();
            BaseTimerActivity.showProgress();
        }

        RecyclerView recyclerView = (RecyclerView) binding.timersView;
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself on item updates.
        recyclerView.setHasFixedSize(true);

        // Run the setup now, or defer it while views are still pending
        ViewReadyTask setupTask = new ViewReadyTask(this, view, 0);
        // A non-null map means startup is still in progress; the task is stored under this
        // fragment's key to run later instead of now.
        HashMap pending = StartupQueue.pending;
        if (pending == null) {
            setupTask.run();
            return;
        }
        pending.put("MultiTimersView", setupTask);
    }

    @Override
    public final void onDestroyView() {
        AppLog.log("MultiTimersView", "onDestroyView");
        super.onDestroyView();
        // Stored in the view model so the grid can return to the same row when the view is
        // rebuilt.
        if (gridLayoutManager != null) viewModel.scrollPosition = gridLayoutManager.findFirstVisibleItemPosition();
        if (getView() != null) getView().removeOnLayoutChangeListener(layoutChangeListener);
        ((RecyclerView) binding.timersView).setAdapter(null);
        Settings2.gridListeners.remove(settingsListener);
        Timer.listeners.remove(timerListener);
        if (refreshTask != null) {
            if (refreshTask.isActive()) refreshTask.cancel(3);
            refreshTask = null;
        }
    }

    /**
     * Returns true to consume the back press whenever selection mode was on, even if the UI guard
     * below fails, so back never leaves the screen mid-selection.
     */
    @Override
    public final boolean onBackPressed() {
        if (getView() == null) return false;
        if (viewModel.state.selectionMode) {
            // Clearing the flag and each timer's selected mark first means the toolbar and button
            // rebuilt below see the normal, non-selecting state.
            if (binding != null && isAdded() && getActivity() != null && adapter != null) {
                viewModel.state.selectionMode = false;
                for (Object timer : SelectedTimers.copy()) ((Timer) timer).selected = false;
                adapter.selecting_ = false;
                // Detaching the touch helper turns off the drag handling that startSelection
                // attached.
                adapter.touchHelper_.attachToRecyclerView(null);
                setupToolbar((MainActivity) getActivity());
                updateFab();
            }
            // Payload 1 asks the adapter for a partial rebind of every item, so the selection
            // marks disappear without a full redraw.
            if (adapter != null) adapter.notifyItemRangeChanged(0, adapter.getItemCount(), Integer.valueOf(1));
            return true;
        }
        return false;
    }

    /**
     * Picks the toolbar from the current mode and installs it on the activity. The first-time hint
     * shows only while the "hintMultiTimer" preference is false and at least one timer exists.
     */
    public final void setupToolbar(@NonNull MainActivity activity) {
        if (viewModel.state.selectionMode) {
            toolbar = createSelectionToolbar(activity);
        } else {
            toolbar = new MainToolbar(activity, new ClickAction(this, 25));
            toolbar.setMenu(activity, R.menu.main_multi_timers_menu);
            toolbar.setTitle(R.string.title_multitimer);
            if (!Settings2.prefs.getBoolean("hintMultiTimer", false) && Timer.timers.size() > 0)
                toolbar.showHint(activity, new Hint(2));
        }
        activity.setToolbar(toolbar);
    }

    /**
     * Builds the toolbar shown while selecting: tinted colour, a back arrow, the edit menu routed
     * to a SelectionMenu, and a title with the selected count. The field is set before setMenu, so
     * toolbar already refers to this bar when the menu and hint are applied.
     */
    public final ToolbarController createSelectionToolbar(@NonNull MainActivity activity) {
        SelectionMenu menuActions = new SelectionMenu(this);
        ToolbarController selectionToolbar = new SimpleToolbar(5);
        selectionToolbar.attach(activity, (MaterialToolbar) ToolbarBinding.inflate(LayoutInflater.from(activity)).toolbar,
                R.color.color_toolbar_edit);
        selectionToolbar.setNavigation(activity, R.drawable.arrow_back_white, R.string.content_desc_exit_edit);
        MenuClickListener listener = new MenuClickListener(menuActions, 7);
        ((MaterialToolbar) selectionToolbar.host).setOnMenuItemClickListener(listener);
        toolbar = selectionToolbar;
        selectionToolbar.setMenu(activity, R.menu.main_multi_timers_menu_edit);
        // The count comes from SelectedTimers.copy() at the moment of building. It is not updated
        // here, so a change in selection needs a rebuilt toolbar to show the new count.
        selectionToolbar.setTitleText(getString(R.string.selected_count, SelectedTimers.copy().size()));
        if (!Settings2.prefs.getBoolean("hintMultiSelect", false))
            toolbar.showHint(activity, new Hint(1));
        return selectionToolbar;
    }

    /**
     * Guarded so nothing happens while the fragment is detached, because getActivity() would be
     * null then.
     */
    public final void addTimer() {
        if (isAdded() && getActivity() != null) {
            // After Timer.create, the editor is opened at index timers.size() - 1, the last entry
            // in the list. The grid's adapter is removed first because the grid is left for the
            // editor.
            Timer.create(0, 0, null);
            ((RecyclerView) binding.timersView).setAdapter(null);
            ((MainActivity) getActivity()).showFragment(new SingleTimerFragment(Timer.timers.size() - 1, true));
        }
    }

    /**
     * Does nothing when there are no timers or no adapter, so a long press before setup finishes
     * is ignored.
     */
    public final void startSelection(int position) {
        if (isAdded() && Timer.timers.size() != 0 && adapter != null) {
            ((FloatingActionButton) binding.buttonAdd).setVisibility(View.INVISIBLE);
            viewModel.state.selectionMode = true;
            // getTimer may return null for a position out of range; selection mode still starts,
            // just with nothing marked.
            Timer t = Timer.getTimer(position);
            if (t != null) t.selected = true;

            adapter.selecting_ = true;
            adapter.touchHelper_.attachToRecyclerView((RecyclerView) binding.timersView);
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), Integer.valueOf(1));
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) activity.setToolbar(createSelectionToolbar(activity));
        }
    }

    /**
     * Sets the column count and item size from the space passed in, then installs a new
     * GridLayoutManager. Example, landscape: width 1920, height 1000, child view measured 80,
     * gridColumns 3. effectiveHeight is 1080, columns round(3*1920/1080) = 5, and the item is
     * min(1920/5, 1080) = 384. Portrait 1080x1920 uses 3 columns and 360.
     */
    public final void updateGridLayout(@NonNull final MainActivity activity, final int availableWidth, final int availableHeight) {
        // The child view's measured height is added back only when the space is wider than tall.
        int effectiveHeight = (availableHeight < availableWidth)
                ? availableHeight + ((View) activity.binding.childView).getMeasuredHeight()
                : availableHeight;

        // If landscape, scale the preferred column count by the width to height ratio.
        // Otherwise, use the user's preferred column count.
        int columns;
        if (effectiveHeight < availableWidth) {
            // The product is converted to float before dividing, so Math.round rounds to the
            // nearest column instead of truncating.
            columns = Math.round((float) (Settings2.gridColumns() * availableWidth) / effectiveHeight);
        } else {
            columns = Settings2.gridColumns();
        }

        int constraint = Math.min(availableWidth, effectiveHeight);

        // Item size is the column width, capped by the smaller side of the available space.
        int idealItemDimension = Math.min(availableWidth / columns, constraint);

        if (adapter != null) {
            // Labels grow by 4 per column below the maximum. For example, maxColumns 6 and
            // gridColumns 3 give labelSize_ + 12.
            adapter.labelTextSize_ = ((Settings2.maxColumns - Settings2.gridColumns()) * 4) + adapter.labelSize_;
            // Each item's size is the cell minus an inset on both sides, for example 384 -
            // 2*inset.
            adapter.itemSize_ = idealItemDimension - (adapter.itemInset_ * 2);
        }

        // Fails if the fragment is no longer attached
        requireContext();
        // A new manager is built each time; setting null first makes the RecyclerView drop the old
        // manager before the new one is attached.
        gridLayoutManager = new GridLayoutManager(requireContext(), columns);
        ((RecyclerView) binding.timersView).setLayoutManager(null);
        ((RecyclerView) binding.timersView).setLayoutManager(gridLayoutManager);
    }

    /**
     * With two or fewer columns the add button is shown and wired, and delete is hidden from the
     * main menu. With more columns this is reversed. The menu item changes only when the toolbar's
     * class is exactly MainToolbar, so a selection toolbar is left alone.
     */
    public final void updateFab() {
        if (binding == null) return;

        if (Settings2.gridColumns() <= 2) {
            if (toolbar.getClass() == MainToolbar.class)
                ((MaterialToolbar) ((MainToolbar) toolbar).host).getMenu().findItem(R.id.menu_delete).setVisible(false);

            ((FloatingActionButton) binding.buttonAdd).setVisibility(View.VISIBLE);
            ((FloatingActionButton) binding.buttonAdd).setOnClickListener(new AddTimerClickListener(this, 5));
            ((FloatingActionButton) binding.buttonAdd).bringToFront();
        } else {
            if (toolbar.getClass() == MainToolbar.class)
                ((MaterialToolbar) ((MainToolbar) toolbar).host).getMenu().findItem(R.id.menu_delete).setVisible(true);

            ((FloatingActionButton) binding.buttonAdd).setVisibility(View.INVISIBLE);
            ((FloatingActionButton) binding.buttonAdd).setOnClickListener(null);
        }
    }

    /**
     * Posts a PostTask with the message and the list from SelectedTimers.copy(), only while a view model instance
     * is published.
     */
    public static class MessageHandler extends MessageReceiver {
        public MessageHandler() {}

        @Override
        public final void onMessage(String message) {
            if (MultiTimersViewModel.instance != null) {
                ArrayList timersCopy = SelectedTimers.copy();
                // The message and the selected list are handed to the main thread in one PostTask,
                // so the work runs there instead of on the caller's thread.
                MainThreadHandler.get().post(new PostTask(message, 9, timersCopy));
            }
        }

        public MessageHandler(int i) {
            super(i);
        }
    }
}
