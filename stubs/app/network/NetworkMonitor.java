/**
 * Stand-in for WorkManager's network state tracker (LOG_TAG, updateState = setState, readState =
 * the active network state), as the unused kind 2 of app.ui.MultiReceiver names it.
 */
package app.network;

public class NetworkMonitor {
    public static final String LOG_TAG = "NetworkStateTracker";

    public void updateState(Object state) {
    }

    public Object readState() {
        return null;
    }
}
