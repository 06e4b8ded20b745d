package com.fentaria.multitimer;

import app.timer.Timer;

/**
 * One timer to be written by TimerRepository.worker; save is true when the timer is kept.
 */
public final class TimerChange {
    public final Timer timer;
    public final boolean save;
    public final int kind;

    public TimerChange(Timer timer, boolean save, int kind) {
        this.timer = timer;
        this.save = save;
        this.kind = kind;
    }
}
