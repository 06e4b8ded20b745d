/**
 * Stand-in for WorkManager's broadcast constraint tracker (onBroadcast = handle the broadcast), as
 * the unused kind 1 of app.ui.MultiReceiver names it.
 */
package app.network;

import android.content.Intent;

public class BroadcastStateTracker {
    public void onBroadcast(Intent intent) {
    }
}
