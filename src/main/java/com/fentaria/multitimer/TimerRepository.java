package com.fentaria.multitimer;

import java.util.ArrayList;

import app.timer.Timer;

/**
 * Collects the timers queued to be saved and writes them together on the worker thread with
 * Timer.saveAll.
 */
public final class TimerRepository implements Runnable {
    public static final TimerRepository worker = new TimerRepository();
    private final ArrayList<Timer> queued = new ArrayList<>();

    public final synchronized void enqueue(TimerChange change) {
        if (!change.save) return;
        // MainView.exitApp walks the list backwards, so each timer goes in front.
        queued.add(0, change.timer);
        if (queued.size() == 1) MainApplication.workerHandler.post(this);
    }

    @Override
    public final void run() {
        ArrayList<Timer> timers;
        synchronized (this) {
            timers = new ArrayList<>(queued);
            queued.clear();
        }
        Timer.saveAll(timers);
    }
}
