/*
 * Runnable holding four untyped slots whose meaning depends on kind. Kind 0 finishes a Firebase
 * Remote Config sync: it copies the active values for every key of a settings map into the
 * preferences named ConfigSync.prefsName and then sets ConfigSync.syncFinished. Any other kind
 * schedules a transport event: it looks up the backend named by the target, hands a DispatchAction
 * for the decorated event to the scheduler's guard, and reports the outcome to a callback.
 * SyncCallback posts kind 0 instances to its handler.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONException;

import logging.AppLog;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.timer.DispatchAction;
import app.transport.ScheduleCallback;
import app.transport.backend.EventBackend;
import app.transport.model.TransportEvent;
import app.transport.model.TransportTarget;
import app.transport.remote.RemoteEventBackend;
import app.transport.scheduling.EventScheduler;
import app.transport.store.EventStore;

public final class ResultRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The kind comes last in the argument list, after the four slots.
     */
    public ResultRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                final Task task = (Task) first;
                final Context context = (Context) second;
                final Map settings = (Map) third;
                final FirebaseRemoteConfig fetchController = (FirebaseRemoteConfig) fourth;
                // Here task is the activate task; on failure nothing is written, but syncFinished
                // is set either way.
                if (task.isSuccessful()) {
                    final SharedPreferences prefs = context.getSharedPreferences(ConfigSync.prefsName, Context.MODE_PRIVATE);
                    final SharedPreferences.Editor e = prefs.edit();
                    // Only keys in the settings map are copied, and the type of each map value
                    // decides storage: String values are stored as strings, everything else as
                    // ints.
                    for (Object entry : settings.entrySet()) {
                        final String key = ((Map.Entry<String, ?>) entry).getKey();
                        if (((Map.Entry<?, ?>) entry).getValue() instanceof String) {
                            // active value first, then the default, else an empty string
                            e.putString(key, fetchController.getString(key));
                        } else {
                            // active value first, then the default, else 0
                            long longValue = fetchController.getLong(key);
                            // The long is narrowed to int, so values outside the int range wrap,
                            // e.g. 4294967297 is stored as 1.
                            e.putInt(key, (int) longValue);
                        }
                    }
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so syncFinished may be set before the file is written.
                    e.apply();
                    AppLog.log(ConfigSync.logTag, "sync done, activated: " + Thread.currentThread());
                } else {
                    AppLog.log(ConfigSync.logTag, "sync done, no activate: " + Thread.currentThread());
                }
                ConfigSync.syncFinished = true;
                break;
            }

            default: {
                final EventScheduler scheduler = (EventScheduler) first;
                final TransportTarget target = (TransportTarget) second;
                ScheduleCallback callback = (ScheduleCallback) third;
                final TransportEvent event = (TransportEvent) fourth;
                final Logger logger = EventScheduler.logger;
                try {
                    final EventBackend backend = scheduler.backends.find(target.backendName);
                    // An unknown backend name is reported to the callback as an
                    // IllegalArgumentException instead of being thrown.
                    if (backend == null) {
                        String string = String.format("Transport backend '%s' is not registered", target.backendName);
                        logger.warning(string);
                        callback.onSchedule(new IllegalArgumentException(string));
                    } else {
                        // A backend of another type throws ClassCastException here, which the
                        // catch below passes to the callback.
                        final RemoteEventBackend remoteBackend = (RemoteEventBackend) backend;
                        ((EventStore) scheduler.guard).runGuarded(new DispatchAction(scheduler, target, remoteBackend.decorate(event), 1));
                        // Null tells the callback the event was handed off, once runGuarded has
                        // returned.
                        callback.onSchedule(null);
                    }
                } catch (Exception ex) {
                    // Any exception from the lookup, decorate or runGuarded is logged and passed
                    // to the callback.
                    logger.warning("Error scheduling event " + ex.getMessage());
                    callback.onSchedule(ex);
                }
            }
        }
    }
}
