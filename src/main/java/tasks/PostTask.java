package tasks;

import java.util.ArrayList;

import logging.AppLog;

/**
 * Kind 9: a message received for the selected timers, run on the main thread. The app has no
 * action for such messages; it is logged.
 */
public final class PostTask implements Runnable {
    public final String message;
    public final int kind;
    public final ArrayList timers;

    public PostTask(String message, int kind, ArrayList timers) {
        this.message = message;
        this.kind = kind;
        this.timers = timers;
    }

    @Override
    public final void run() {
        AppLog.log("MultiTimersView", message + " (" + timers.size() + " timers)");
    }
}
