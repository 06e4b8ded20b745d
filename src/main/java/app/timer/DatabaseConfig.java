/*
 * Sets the shared ConfigSync database name and a 30-second close delay.
 */
package app.timer;

import app.config.ConfigSync;

public abstract class DatabaseConfig extends ConfigSync {

    static {
        databaseName = "Database";
        dbCloseDelay = 30000L;
    }

}
