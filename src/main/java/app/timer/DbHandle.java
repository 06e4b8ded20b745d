package app.timer;

import app.config.ConfigSync;
import app.config.DbCloseable;

/**
 * DbHandle is a DbCloseable that increments the open count, cancelling any pending close.
 */
public final class DbHandle extends DbCloseable {

    public DbHandle() {
        // Cancel a pending close when this is the first one open.
        synchronized (lock) {
            // The close is also cancelled only when dbCloseDelay is positive; DatabaseConfig sets
            // it to 30000.
            if (openCount == 0 && ConfigSync.dbCloseDelay > 0L) {
                handler.removeCallbacks(closeRunnable);
            }
            ++openCount;
        }
    }
}
