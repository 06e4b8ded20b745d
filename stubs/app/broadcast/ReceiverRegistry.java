/**
 * Stand-in for a Google Mobile Ads internal receiver registry (receiverFilters = receivers with
 * their filters), as the unused kind 3 of app.ui.MultiReceiver reads it.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

public class ReceiverRegistry {
    public final Map<BroadcastReceiver, IntentFilter> receiverFilters = new HashMap<>();
}
