package app.transport.store;

import app.timer.DispatchAction;

/** Stand-in for Google datatransport's SynchronizationGuard (runCriticalSection), named by the dead non-zero kind of app.config.ResultRunnable. */
public interface EventStore {
    void runGuarded(DispatchAction action);
}
