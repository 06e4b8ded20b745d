/*
 * Shows the timer grid and manages its toolbars and dialogs. createView stores the add button, the
 * empty-state text and the RecyclerView in the static binding, in slots second, third and fourth.
 * setUpView rebuilds the selection state and registers a timer listener. When a load is pending,
 * it also probes the database and queues the start-up dialogs. onActivityReady installs either the
 * normal toolbar or the multi-select toolbar from selectionState.flag, and updateAddButton places
 * the add action by column count. destroyView detaches the visible rows' controllers, unregisters
 * the listeners and clears the binding, which turns the guarded entry points into no-ops.
 */
package app.timer;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentaria.multitimer.R;
import androidx.appcompat.app.AlertDialog;
import bindings.ToolbarBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import logging.AppLog;
import com.google.android.material.snackbar.Snackbar;
import androidx.viewbinding.ViewBindings;
import app.config.DbCloseable;
import app.config.DialogQueueItem;
import app.ui.ReceiverBase;
import androidx.appcompat.widget.TooltipCompat;
import app.preset.AdapterCallback;
import app.plan.PlanSelectCallback;
import app.timer.list.TimerGridAdapter;

/**
 * Grid screen listing all timers. The view binding is static and exists only between createView()
 * and destroyView(), so every public entry point returns early while it is null.
 */
public class GridFragment extends ScreenFragment {

    /**
     * Static, so the value outlives this instance. It stays at NO_POSITION (-1) until saveState
     * records a first visible item.
     */
    public static int savedScrollPosition = RecyclerView.NO_POSITION;
    /**
     * Set in createView() and cleared at the end of destroyView(). Any call after destroyView()
     * becomes a no-op.
     */
    public static FourSlotHolder binding;
    public PlanNameTarget planNameTarget = null;
    /**
     * updateEmptyState skips both the refresh and the empty-text update while this is null.
     */
    public TimerGridAdapter adapter = null;
    public GridLayoutManager layoutManager = null;
    public ReceiverBase toolbarMenu = null;
    public GridRunnable columnsListener = null;
    /**
     * Added to Timer.listeners in setUpView and removed again in destroyView.
     */
    public TargetTask updateListener = null;
    /**
     * flag is multi-select mode and holder is the ArrayList of selected entries. This stays null
     * until setUpView runs, and onBackPressed and onActivityReady read its flag without a null
     * check.
     */
    public LifecycleHelper selectionState = null;
    /**
     * destroyView dismisses this if it is showing and then drops it.
     */
    public Snackbar snackbar = null;
    /**
     * When set, the next setUpView() checks the database once for saved timers, then clears the flag.
     */
    public boolean pendingLoad = false;

    public GridFragment() {
    }

    public GridFragment(int ignored) {
    }

    /**
     * Creates a timer, detaches the grid's adapter and opens the single-timer screen at index
     * size() - 1, the last list entry. For example, with four timers after create, it opens index
     * 3.
     */
    public static void addTimer() {
        if (GridFragment.binding == null) return;
        Timer.create(0, 0, null);
        ((RecyclerView) GridFragment.binding.fourth).setAdapter(null);
        BaseTimerActivity.current.showFragment(new SingleTimerFragment(Timer.timers.size() - 1, true));
    }

    /**
     * Saves the scroll position only while the grid is shown, so a hidden grid keeps the last
     * value it saved. The selection list is written only in multi-select mode, and setUpView()
     * checks for its key before reading it.
     */
    @Override
    public void saveState(Bundle outState) {
        AppLog.log("MultiTimersView", "onSaveInstanceState");
        if (GridFragment.binding == null) return;
        // A column change installs a new layout manager, so the current one is read here.
        this.layoutManager = (GridLayoutManager) ((RecyclerView) GridFragment.binding.fourth).getLayoutManager();
        if (this.layoutManager != null) {
            if (((RecyclerView) GridFragment.binding.fourth).isShown()) {
                savedScrollPosition = this.layoutManager.findFirstVisibleItemPosition();
            }
        }
        LifecycleHelper lifecycleHelper = this.selectionState;
        if (lifecycleHelper != null) {
            // The mode flag is written whenever the selection state exists, so setUpView can read
            // it back. A missing key reads as false.
            outState.putBoolean("multiSelect", lifecycleHelper.flag);
            if (lifecycleHelper.flag) {
                outState.putIntegerArrayList("selectedTimers", (ArrayList) lifecycleHelper.holder);
            }
        }
    }

    /**
     * Selection state is rebuilt, and restored from the bundle, before super.setUpView() runs, so
     * code reached from the super call sees the restored mode.
     */
    @Override
    public void setUpView(View view, Bundle savedInstanceState) {
        AppLog.log("MultiTimersView", "onViewCreated");
        if (GridFragment.binding == null) return;
        // Starts each view setup from plain mode with an empty selection. The saved bundle may
        // then override both.
        LifecycleHelper lifecycleHelper = new LifecycleHelper();
        lifecycleHelper.delegate = this;
        lifecycleHelper.flag = false;
        lifecycleHelper.holder = new ArrayList<>();
        this.selectionState = lifecycleHelper;
        if (savedInstanceState != null) {
            this.selectionState.flag = savedInstanceState.getBoolean("multiSelect");
            if (savedInstanceState.containsKey("selectedTimers")) {
                // The list is replaced only when its key exists. Otherwise the empty list above
                // stays, and later code never sees a null holder.
                this.selectionState.holder = savedInstanceState.getIntegerArrayList("selectedTimers");
            }
        }
        super.setUpView(view, savedInstanceState);
        FloatingActionButton buttonAdd = (FloatingActionButton) GridFragment.binding.second;
        // The add button starts hidden, and updateAddButton decides later whether it shows.
        buttonAdd.setVisibility(View.GONE);
        TooltipCompat.setTooltipText(buttonAdd, buttonAdd.getContentDescription());
        // Building a PlanNameTarget registers it as AdState.planNameTarget, so this fragment
        // becomes the plan-name dialog's target.
        this.planNameTarget = new PlanNameTarget(this, 0);
        this.updateListener = new TargetTask(7, this);
        Timer.listeners.remove(this.updateListener);
        Timer.listeners.add(this.updateListener);
        view.addOnLayoutChangeListener(new LayoutChangeListener(this, view, 0));
        if (this.pendingLoad) {
            this.pendingLoad = false;
            // With this preference on, only rows with status != 0 count. This is the same filter
            // that ReloadClickListener mode 0 uses when it reloads.
            boolean onlyRunning = Settings2.prefs.getBoolean("saveOnlyRunningTimers", false);
            boolean exists = false;
            // Probe whether any saved timers are stored
            try (DbCloseable ignored = new DbHandle();
                 Cursor cursor = DbCloseable.dbHelper.getWritableDatabase().rawQuery(
                         "SELECT 1 FROM Timer" +
                         (onlyRunning ? " WHERE status != 0" : "") +
                         " LIMIT 1", null)) {
                // moveToFirst is true only when a row came back. Any exception leaves exists
                // false, so a database error is treated like an empty table and falls through to
                // the plans offer.
                exists = cursor.moveToFirst();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (exists) {
                // Saved rows and the plans offer are exclusive: with rows, only AppDialogFactory
                // mode 1 is queued for this fragment.
                DialogQueueItem.enqueue(new AppDialogFactory(this, 1));
            } else if (Settings2.prefs.getBoolean("showPlans", true)) {
                offerPlans(true);
            }
            // The start-up dialogs: the out-of-credits notice when the last credit ran out in this
            // load, the notifications warning, the guide on a first run, and the rating request once
            // its count has run down over the starts (a start that shows the guide clears it).
            if (AdState.creditTimestamp != 0 && AdState.rewardCount == 0 && (Integer) AdConfig.SHOW_NO_CREDITS_NAG.value != 0) {
                DialogQueueItem.enqueue(new DialogFactory(0));
            }
            DialogQueueItem.enqueue(new DialogFactory(1));
            // Reads the rating countdown, using the AdConfig default when no count is stored. A
            // count of 0 marks the prompt as pending.
            AdState.ratingCount = Settings2.securePrefs.getInt("ratingCount", (Integer) AdConfig.DEFAULT_RATING_COUNT.value);
            AdState.ratePending = AdState.ratingCount == 0;
            if (Settings2.securePrefs.getInt("lastRunAPK", 0) == 0) {
                // This must run after ratePending is computed and before it is tested below, so
                // that a first run can clear it before the prompt is queued.
                new TaskRunnable(5).run();
            }
            // Worked cases: a count of 0 queues the rating dialog and is not decremented. A count
            // of 3 queues nothing and saves 2. A negative count does neither and stays as it is.
            if (AdState.ratePending) {
                DialogQueueItem.enqueue(new DialogFactory(2));
            } else if (AdState.ratingCount > 0) {
                Settings2.saveRatingCount(AdState.ratingCount - 1);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Without a view, back is not consumed.
        if (getView() == null) return false;
        LifecycleHelper lifecycleHelper = this.selectionState;
        // In multi-select mode, back leaves selection and always returns true. The adapter is
        // refreshed even when the binding is already gone.
        if (lifecycleHelper.flag) {
            if (GridFragment.binding != null) {
                lifecycleHelper.flag = false;
                ((ArrayList) lifecycleHelper.holder).clear();
                this.adapter.selecting_ = false;
                this.adapter.touchHelper_.attachToRecyclerView(null);
                // This must follow flag = false so that the normal toolbar is built.
                // updateAddButton comes after it because it checks the class of the toolbar that
                // was just installed.
                onActivityReady(BaseTimerActivity.current);
                updateAddButton();
            }
            this.adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityReady(BaseTimerActivity activity) {
        if (GridFragment.binding == null) return;
        ReceiverBase header;
        if (this.selectionState.flag) {
            header = createSelectionToolbar(activity);
        } else {
            PlanSelectCallback itemClickListener = new PlanSelectCallback(10, this);
            header = new DrawerBackHandler(2);
            MaterialToolbar toolbar = (MaterialToolbar) ToolbarBinding.inflate(LayoutInflater.from(activity)).toolbar;
            header.attachToolbar(toolbar, R.menu.multi_timer_menu);
            header.setNavigationState(R.drawable.ic_icon_menu, R.string.contentMenu);
            ((MaterialToolbar) header.host).setOnMenuItemClickListener(new ForwardingListener(4, itemClickListener));
            this.toolbarMenu = header;
            header.addHelpItem(R.string.helpMultiTimer);
            ((MaterialToolbar) this.toolbarMenu.host).setTitle(R.string.app_name);
        }
        activity.setToolbar(header);
        // The empty-state text shows only when Timer.timers has no entries.
        int visibility = Timer.timers.isEmpty() ? View.VISIBLE : View.GONE;
        ((TextView) GridFragment.binding.third).setVisibility(visibility);
    }

    /**
     * Builds the multi-select toolbar with a close icon, the selection menu and the selection
     * count as subtitle. Because toolbarMenu becomes a BackToolbar, updateAddButton leaves the
     * optionsAdd item alone while selecting.
     */
    public ReceiverBase createSelectionToolbar(BaseTimerActivity activity) {
        AdapterCallback itemClickListener = new AdapterCallback(12, this);
        ReceiverBase header = new BackToolbar(2);
        MaterialToolbar toolbar = (MaterialToolbar) ToolbarBinding.inflate(LayoutInflater.from(activity)).toolbar;
        header.attachToolbar(toolbar, R.menu.multi_timer_select);
        header.setNavigationState(R.drawable.ic_icon_close, R.string.buttonCancel);
        ((MaterialToolbar) header.host).setOnMenuItemClickListener(new ForwardingListener(3, itemClickListener));
        this.toolbarMenu = header;
        header.addHelpItem(R.string.helpMultiSelect);
        ((MaterialToolbar) this.toolbarMenu.host).setSubtitle(this.selectionState.selectedHeader());
        return header;
    }

    /**
     * Refreshes the grid and the empty-state text, but only when an adapter is set.
     */
    public void updateEmptyState() {
        if (GridFragment.binding == null) return;
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
            int visibility = Timer.timers.isEmpty() ? View.VISIBLE : View.GONE;
            ((TextView) GridFragment.binding.third).setVisibility(visibility);
        }
    }

    /**
     * With no plans, quiet=true shows nothing and quiet=false shows a one-button info dialog.
     * With at least one plan, it enqueues AppDialogFactory mode 0.
     */
    public void offerPlans(boolean quiet) {
        if (Plan.getAll().isEmpty()) {
            if (quiet) return;
            BaseTimerActivity activity = BaseTimerActivity.current;
            new NoPlansDialogFragment().show(activity.getSupportFragmentManager(), null);
            return;
        }
        DialogQueueItem.enqueue(new AppDialogFactory(this, 0));
    }

    /**
     * Places the add action by the grid's column count. Two or fewer columns show the floating
     * button with ClickHandler(0) and hide the toolbar's add item. Three or more reverse this and
     * drop the button's listener. toolbarMenu must already be set, which onActivityReady does.
     */
    public void updateAddButton() {
        if (GridFragment.binding == null) return;
        int columns = Settings2.gridColumns();
        if (columns <= 2) {
            // The match is by exact class, so subclasses of DrawerBackHandler do not get the add
            // item toggled.
            if (this.toolbarMenu.getClass() == DrawerBackHandler.class) {
                ((MaterialToolbar) this.toolbarMenu.host).getMenu().findItem(R.id.optionsAdd).setVisible(false);
            }
            ((FloatingActionButton) GridFragment.binding.second).setVisibility(View.VISIBLE);
            ((FloatingActionButton) GridFragment.binding.second).setOnClickListener(new ClickHandler(0));
            ((FloatingActionButton) GridFragment.binding.second).bringToFront();
        } else {
            if (this.toolbarMenu.getClass() == DrawerBackHandler.class) {
                ((MaterialToolbar) this.toolbarMenu.host).getMenu().findItem(R.id.optionsAdd).setVisible(true);
            }
            ((FloatingActionButton) GridFragment.binding.second).setVisibility(View.GONE);
            ((FloatingActionButton) GridFragment.binding.second).setOnClickListener(null);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        AppLog.log("MultiTimersView", "onCreateView");
        View view = inflater.inflate(R.layout.timers_view, container, false);
        // nullViewId tracks the lookup under way, so the exception names the first missing view.
        // For example, a missing textEmpty reports textEmpty.
        int nullViewId = R.id.buttonAdd;
        FloatingActionButton buttonAdd = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.buttonAdd);
        if (buttonAdd != null) {
            nullViewId = R.id.textEmpty;
            TextView textEmpty = (TextView) ViewBindings.findChildViewById(view, R.id.textEmpty);
            if (textEmpty != null) {
                nullViewId = R.id.timersView;
                RecyclerView timersView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.timersView);
                if (timersView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    // Setting the static binding here is what lets the other entry points run. The
                    // slots are the root, the add button, the empty text and the grid.
                    GridFragment.binding = new FourSlotHolder(constraintLayout, buttonAdd, textEmpty, timersView, 16);
                    return constraintLayout;
                }
            }
        }
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(nullViewId));
        throw new NullPointerException(missingId);
    }

    @Override
    public void destroyView() {
        super.destroyView();
        AppLog.log("MultiTimersView", "onDestroyView");
        // A column change installs a new layout manager, so the current one is read here.
        if (GridFragment.binding != null) {
            this.layoutManager = (GridLayoutManager) ((RecyclerView) GridFragment.binding.fourth).getLayoutManager();
        }
        // When the binding is already null, this uses the layout manager kept from the last
        // saveState.
        if (this.layoutManager != null) {
            int lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
            int firstVisiblePosition = this.layoutManager.findFirstVisibleItemPosition();
            // Only the rows currently laid out are visited. Each row's tag holds its
            // TimerProgressController, which is detached from its timer.
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                View itemView = this.layoutManager.findViewByPosition(i);
                if (itemView != null) {
                    TimerProgressController viewHolder = (TimerProgressController) itemView.getTag();
                    if (viewHolder != null) {
                        AppLog.log("MultiTimersView", "Detach: " + viewHolder.timer.getName());
                        viewHolder.detach();
                    }
                }
            }
        }
        // Unregistering here stops timer and column updates from reaching this fragment after its
        // view is gone.
        Timer.listeners.remove(this.updateListener);
        Settings2.gridListeners.remove(this.columnsListener);
        if (this.snackbar != null) {
            if (this.snackbar.isShown()) {
                this.snackbar.dismiss();
            }
            this.snackbar = null;
        }
        // Cleared last, because the steps above still read the binding.
        GridFragment.binding = null;
    }

    /**
     * A static nested DialogFragment, so the fragment manager can recreate it. Its single OK
     * button has no listener and only closes the dialog.
     */
    public static class NoPlansDialogFragment extends androidx.fragment.app.DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            int titleId = R.string.titleNoPlans;
            builder.setTitle(titleId);
            builder.setMessage(R.string.noPlansPrompt);
            int okButton = R.string.buttonOk;
            builder.setNegativeButton(okButton, null);
            return builder.create();
        }
    }
}
