package com.fentaria.multitimer;

import java.util.HashMap;

/**
 * Work held back while start-up is pending, keyed by the screen that queued it. Null when nothing
 * is pending: the screens then run their work at once.
 */
public final class StartupQueue {
    public static HashMap<String, Runnable> pending = null;

    private StartupQueue() {
    }
}
