package core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentaria.multitimer.MainActivity;
import com.fentaria.multitimer.MultiTimersView;

import java.util.ArrayList;

import app.timer.TimerClickHandler;
import app.timer.Settings2;
import app.timer.Timer;
import app.timer.list.TimerGridAdapter;
import layout.LayoutListener;
import tasks.TimerObserver;

/**
 * Kind 0: sets the timers grid up once its view exists (adapter, listeners, toolbar, layout).
 * It is also the grid's entry in Settings2.gridListeners: a change of grid settings runs it again,
 * which lays the grid out anew.
 */
public final class ViewReadyTask implements Runnable {
    public final MultiTimersView fragment;
    public final View view;
    public final int kind;

    public ViewReadyTask(MultiTimersView fragment, View view, int kind) {
        this.fragment = fragment;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MultiTimersView f = fragment;
        if (f.binding == null || !f.isAdded() || f.getActivity() == null) return;
        MainActivity activity = (MainActivity) f.getActivity();
        RecyclerView grid = (RecyclerView) f.binding.timersView;
        if (f.adapter == null) {
            // Cell taps go to the running grid's handler, which acts only while GridFragment is shown.
            f.adapter = new TimerGridAdapter(activity, new ArrayList<>(), new TimerClickHandler(11, null));
        }
        // The first run for this view registers the listeners that onDestroyView takes out again.
        if (f.settingsListener != this) {
            f.settingsListener = this;
            Settings2.gridListeners.add(this);
            f.timerListener = new TimerObserver(f);
            Timer.listeners.add(f.timerListener);
            f.layoutChangeListener = new LayoutListener(f);
            view.addOnLayoutChangeListener(f.layoutChangeListener);
        }
        f.setupToolbar(activity);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            f.updateGridLayout(activity, view.getWidth(), view.getHeight());
        }
        grid.setAdapter(f.adapter);
        if (f.viewModel.scrollPosition != RecyclerView.NO_POSITION) {
            grid.scrollToPosition(f.viewModel.scrollPosition);
        }
        f.updateFab();
        ((TextView) f.binding.textEmpty).setVisibility(Timer.timers.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
