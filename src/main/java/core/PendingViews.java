package core;

import java.util.HashMap;

/**
 * The grid's share of the start-up queue (as StartupQueue.pending for MainView): work held back
 * while start-up is pending, keyed by screen. Null when nothing is pending.
 */
public final class PendingViews {
    public static HashMap<String, Runnable> callbacks = null;

    private PendingViews() {
    }
}
