/**
 * Stand-in for WorkManager's Logger (get = the logger, log = debug), as the unused kind 2 of
 * app.ui.MultiReceiver names it.
 */
package app.logging;

public class AppLogger {
    private static final AppLogger instance = new AppLogger();

    public static AppLogger get() {
        return instance;
    }

    public void log(String tag, String message) {
    }
}
