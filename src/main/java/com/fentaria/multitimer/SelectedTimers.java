package com.fentaria.multitimer;

import java.util.ArrayList;

import app.timer.Timer;

/**
 * A copy of the timers currently selected in the multi-select grid, in list order.
 */
public final class SelectedTimers {
    private SelectedTimers() {
    }

    public static ArrayList copy() {
        ArrayList selected = new ArrayList();
        synchronized (Timer.timers) {
            for (Object timer : Timer.timers) {
                if (((Timer) timer).selected) selected.add(timer);
            }
        }
        return selected;
    }
}
