/*
 * Refreshes the grid after a change in the timer list: it rebinds every cell and shows the empty
 * text only when no timers are left.
 */
package tasks;

import android.view.View;
import android.widget.TextView;

import com.fentaria.multitimer.MultiTimersView;

import app.timer.Timer;

/**
 * Registered in Timer.listeners: the timer list changed, so the grid shows it again.
 */
public final class TimerObserver implements Runnable {
    public final MultiTimersView fragment;

    public TimerObserver(MultiTimersView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // This can run from Timer.listeners while the view is gone or before the adapter exists;
        // in that case there is nothing to refresh.
        if (fragment.binding == null || fragment.adapter == null) return;
        fragment.adapter.notifyDataSetChanged();
        ((TextView) fragment.binding.textEmpty).setVisibility(Timer.timers.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
