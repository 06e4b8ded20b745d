/** Stand-in for Google datatransport's SynchronizationGuard (runCriticalSection), named by the dead non-zero kind of app.config.ResultRunnable. */
package app.transport.store;

import app.timer.DispatchAction;

public interface EventStore {
    void runGuarded(DispatchAction action);
}
