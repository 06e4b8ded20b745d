/*
 * Screen that lists the saved presets. onCreateView inflates the layout and builds the
 * PlansBinding, and throws if a required child view is absent. onViewCreated loads every
 * non-deleted Preset from the database and wires up the ItemListAdapter, the empty-state text, the
 * add button and touch handling. onActivityReady installs a back toolbar with a help item that is
 * shown automatically the first time. onDestroyView dismisses any open snackbar. The adapter and
 * the fragment share the same presets list, so changes to the list appear once the adapter is
 * notified.
 */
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

import androidx.appcompat.widget.TooltipCompat;
import app.binding.PlansBinding;
import app.preset.AdapterCallback;
import app.config.ActionClickListener;
import logging.AppLog;
import com.google.android.material.snackbar.Snackbar;
import app.timer.list.ItemListAdapter;
import app.ui.ReceiverBase;
import androidx.viewbinding.ViewBindings;
import com.fentaria.multitimer.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;

public class PresetsFragment extends ScreenFragment {
    public static final int DEFAULT_MODE = 0;

    public PlansBinding binding = null;
    public TimerEditTarget timerEditTarget = null;
    public ArrayList presets = null;
    public ItemListAdapter adapter = null;
    public final TargetTask showAddButton = new TargetTask(9, this);
    /**
     * Holds the snackbar currently shown on this screen, if any, so onDestroyView can dismiss it.
     */
    public Snackbar snackbar = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        AppLog.log("PresetsView", "onCreateView");
        View view = inflater.inflate(R.layout.presets_view, container, false);
        // id always names the view being looked up, so the exception reports the first one that is
        // missing.
        int id = R.id.buttonAdd;
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, R.id.buttonAdd);
        if (button != null) {
            id = R.id.presetsList;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.presetsList);
            if (list != null) {
                id = R.id.textEmpty;
                TextView emptyText = (TextView) ViewBindings.findChildViewById(view, R.id.textEmpty);
                if (emptyText != null) {
                    binding = new PlansBinding(((CoordinatorLayout) view), button, list, emptyText, 1);
                    return view;
                }
            }
        }
        // Reached only when one of the three views is null; getResourceName turns the id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.log("PresetsView", "onViewCreated");
        timerEditTarget = new TimerEditTarget(this, 1);
        // A new list is made each time the view is created, so the presets are read fresh from the
        // database.
        presets = new ArrayList<Preset>();
        Preset.loadAll(presets);
        // Orientation 1 is vertical, and false means the list is not reversed.
        binding.list.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
        // Tells RecyclerView that item changes do not change the list's own size, so it can skip a
        // full relayout.
        binding.list.setHasFixedSize(true);
        adapter = new ItemListAdapter(view.getContext(), presets, new AdapterCallback(13, this));
        binding.list.setAdapter(adapter);
        // The empty text is shown only when no presets were loaded.
        binding.textEmpty.setVisibility(presets.isEmpty() ? View.VISIBLE : View.GONE);
        binding.buttonAdd.setOnClickListener(new ActionClickListener(4, this));
        // Keeps the add button drawn above the list.
        binding.buttonAdd.bringToFront();
        // The tooltip reuses the button's content description.
        TooltipCompat.setTooltipText(binding.buttonAdd, binding.buttonAdd.getContentDescription());
        binding.list.setOnTouchListener(new TouchHandler(3, this));
    }

    @Override
    public final void onActivityReady(BaseTimerActivity activity) {
        final ReceiverBase toolbar = new BackToolbar(activity);
        ((MaterialToolbar) toolbar.host).setTitle(R.string.headerPresets);
        toolbar.addHelpItem(R.string.helpManagePresets);
        activity.setToolbar(toolbar);
        // hintPresets defaults to false and is set to true after the first showing, so the help
        // appears automatically only once.
        if (!Settings2.prefs.getBoolean("hintPresets", false)) {
            toolbar.showHelp();
            SharedPreferences.Editor edit = Settings2.prefs.edit();
            edit.putBoolean("hintPresets", true);
            // apply writes asynchronously, but the in-memory value updates at once, so the help is
            // not shown automatically again.
            edit.apply();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppLog.log("PresetsView", "onDestroyView");
        // Dismissed so that the snackbar does not outlive the view.
        if (snackbar != null) {
            if (snackbar.isShown()) snackbar.dismiss();
            snackbar = null;
        }
    }
}
