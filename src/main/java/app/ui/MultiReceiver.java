/*
 * A single broadcast receiver whose behaviour is picked by kind, with target holding the object
 * that each branch casts and acts on. The branches forward to a ReceiverBase, a
 * BroadcastStateTracker, a NetworkMonitor, a ReceiverRegistry fan-out, a ScreenStateMonitor flag,
 * the y9 and fb objects, a network-type classifier that reports to a cs0, or a measurement trigger
 * path. The MeasurementHost constructor fixes kind 8, and the other two constructors take the same
 * values in either order. target must match the type the chosen kind casts to, or onReceive throws
 * ClassCastException.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.cs0;
import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.xq0;
import com.google.android.gms.internal.ads.y9;
import com.google.android.gms.internal.ads.zw0;
import com.google.android.gms.internal.measurement.ca;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.broadcast.ReceiverRegistry;
import app.logging.AppLogger;
import app.measurement.MeasurementFlags;
import app.measurement.MeasurementHost;
import app.measurement.MeasurementLog;
import app.measurement.MeasurementTask;
import app.measurement.MeasurementWorker;
import app.network.BroadcastStateTracker;
import app.network.NetworkMonitor;
import app.prefs.ScreenStateMonitor;

public final class MultiReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    /**
     * Kind 8 has no case of its own, so it lands in the default measurement branch.
     */
    public MultiReceiver(MeasurementHost host) {
        this.kind = 8;
        this.target = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Every branch ends in break, so no case falls through into the next, and the order of the
        // cases doesn't matter. Any kind without a case goes to default.
        switch (this.kind) {
            case 0:
                ((ReceiverBase) this.target).onEvent();
                break;
            case 1:
                // A null intent is dropped instead of being handed to the tracker.
                if (intent != null) {
                    ((BroadcastStateTracker) this.target).onBroadcast(intent);
                    break;
                }
                break;

            case 2:
                // Other actions are ignored. Only a connectivity change makes the NetworkMonitor
                // re-read its state and push it through updateState.
                if (intent != null && intent.getAction() != null && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    AppLogger.get().log(NetworkMonitor.LOG_TAG, "Network broadcast received");
                    NetworkMonitor monitor = (NetworkMonitor) this.target;
                    monitor.updateState(monitor.readState());
                    break;
                }
                break;

            case 3:
                ReceiverRegistry registry = ((ReceiverRegistry) this.target);
                // The whole match-and-dispatch runs inside synchronized (registry), so it can't
                // interleave with other code that locks the same registry.
                synchronized (registry) {
                    // Matching receivers are copied into a list first, so the map isn't being
                    // iterated while their onReceive calls run.
                    List<BroadcastReceiver> receivers = new ArrayList<>();
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) registry.receiverFilters).entrySet()) {
                        // A receiver is picked when its IntentFilter lists this intent's action;
                        // receivers whose filters name other actions are skipped.
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            receivers.add((BroadcastReceiver) entry.getKey());
                        }
                    }

                    int size = receivers.size();
                    for (int i = 0; i < size; i++) {
                        receivers.get(i).onReceive(context, intent);
                    }

                }
                break;
            case 5:
                Handler handler = y9.E;
                ((y9) this.target).c();
                break;
            case 6:
                fb fbTarget = (fb) this.target;
                int mode = fb.H;
                fbTarget.c(3);
                break;

            case 4:
                // Any action other than these two leaves userPresent unchanged.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    ((ScreenStateMonitor) this.target).userPresent = true;
                    break;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((ScreenStateMonitor) this.target).userPresent = false;
                    break;
                }
                break;

            case 7:
                // networkType stays 0 when there is no ConnectivityManager or when reading the
                // active network throws SecurityException.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                int networkType = 0;
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = null;
                    boolean queried = true;
                    try {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException ignored) {
                        queried = false;
                    }

                    if (queried) {
                        // A missing or disconnected active network gives 1.
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            // The network type is mapped to a code, using the subtype as well for
                            // types 0, 4 and 5. For example, type 0 with subtype 13 gives 5, type
                            // 1 gives 2, and type 7 matches no case and gives 8.
                            switch (networkInfo.getType()) {
                                case 0:
                                case 4:
                                case 5:
                                    switch (networkInfo.getSubtype()) {
                                        case 1:
                                        case 2:
                                            networkType = 3;
                                            break;
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 14:
                                        case 15:
                                        case 17:
                                            networkType = 4;
                                            break;
                                        case 13:
                                            networkType = 5;
                                            break;
                                        case 18:
                                            networkType = 2;
                                            break;
                                        case 20:
                                            // Subtype 20 gives 9 only when zw0.a is at least 29;
                                            // below that it gives 0, the same value as when the
                                            // network couldn't be read.
                                            if (zw0.a >= 29) {
                                                networkType = 9;
                                                break;
                                            } else {
                                                networkType = 0;
                                                break;
                                            }
                                        default:
                                            networkType = 6;
                                            break;
                                    }
                                    break;
                                case 1:
                                    networkType = 2;
                                    break;
                                case 6:
                                    networkType = 5;
                                    break;
                                case 9:
                                    networkType = 7;
                                    break;
                                default:
                                    networkType = 8;
                                    break;
                            }
                        }
                    }
                }

                // When the result is 5 and zw0.a is at least 31, the value isn't reported
                // directly. The code first tries a telephony callback and reports 5 itself only if
                // that setup throws.
                if (zw0.a >= 31 && networkType == 5) {
                    cs0 networkObserver = (cs0) this.target;
                    TelephonyManager telephonyManager;
                    try {
                        telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    } catch (RuntimeException ignored) {
                        // If the phone service lookup throws, 5 is reported unchanged.
                        cs0.e(5, networkObserver);
                        break;
                    }
                    // A null TelephonyManager throws NullPointerException here instead of falling
                    // back to reporting 5.
                    java.util.Objects.requireNonNull(telephonyManager);
                    try {
                        xq0 callback = new xq0(networkObserver);
                        // The xq0 callback is registered on the main executor and then
                        // unregistered right away. On success the branch ends without calling
                        // cs0.e itself.
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                        break;
                    } catch (RuntimeException ignored) {
                    }
                    cs0.e(5, networkObserver);
                    break;
                }

                // Every other result, including 0 and 1, goes straight to cs0.e with the cs0
                // target.
                cs0.e(networkType, (cs0) this.target);
                break;

            default:
                MeasurementHost measurementHost = (MeasurementHost) this.target;
                // Null intents, null actions and unknown actions are each logged as a warning and
                // otherwise ignored.
                if (intent == null) {
                    MeasurementLog logger = measurementHost.logger;
                    // Each logger or worker is passed to MeasurementHost.checkReady before it is
                    // used.
                    MeasurementHost.checkReady(logger);
                    logger.warn.write("App receiver called with null intent");
                    break;
                }

                String action = intent.getAction();
                if (action == null) {
                    MeasurementLog logger = measurementHost.logger;
                    MeasurementHost.checkReady(logger);
                    logger.warn.write("App receiver called with null action");
                    break;
                } else if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    MeasurementLog logger = measurementHost.logger;
                    MeasurementHost.checkReady(logger);
                    logger.warn.write("App receiver called with unknown action");
                    break;
                } else {
                    // ca.a() runs before the flag is read. When the TRIGGERS flag is off, the
                    // action is accepted but nothing is logged or posted.
                    ca.a();
                    if (measurementHost.config.isEnabled(null, MeasurementFlags.TRIGGERS)) {
                        MeasurementLog logger = measurementHost.logger;
                        MeasurementHost.checkReady(logger);
                        logger.info.write("App receiver notified triggers are available");
                        MeasurementWorker worker = measurementHost.worker;
                        MeasurementHost.checkReady(worker);
                        // The follow-up work is posted to the worker as MeasurementTask(1,
                        // measurementHost) instead of running here.
                        worker.post(new MeasurementTask(1, measurementHost));
                        break;
                    }
                }
        }

    }

    /**
     * Same as the constructor below but with the arguments in the other order; either one can
     * build any kind.
     */
    public MultiReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MultiReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
