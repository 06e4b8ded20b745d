package com.google.android.gms.internal.ads;

import java.util.ArrayList;

import app.timer.Timer;

/**
 * a() = a copy of the timers currently selected in the multi-select grid, in list order.
 */
public final class c0 {
    private c0() {
    }

    public static ArrayList a() {
        ArrayList selected = new ArrayList();
        synchronized (Timer.timers) {
            for (Object timer : Timer.timers) {
                if (((Timer) timer).selected) selected.add(timer);
            }
        }
        return selected;
    }
}
