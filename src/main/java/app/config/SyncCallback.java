/*
 * Two-stage completion listener for a Firebase Remote Config sync. Mode 0 handles the fetch: on
 * success it activates the values and chains a mode 1 listener, and on failure it marks the sync
 * finished. Mode 1 handles the activation by posting a kind 0 ResultRunnable, so the preferences
 * are written on the handler's thread.
 */
package app.config;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;

import logging.AppLog;

public final class SyncCallback implements OnCompleteListener {

    public final int mode;
    public final FirebaseRemoteConfig fetchController;
    public final Handler handler;
    public final Context context;
    public final Map settings;

    /**
     * Parameter order alone selects the mode: fetch controller first builds mode 0, handler first
     * builds mode 1.
     */
    public SyncCallback(FirebaseRemoteConfig fetchController, Handler handler, Context context, Map settings) {
        mode = 0;
        this.fetchController = fetchController;
        this.handler = handler;
        this.context = context;
        this.settings = settings;
    }

    public SyncCallback(Handler handler, Context context, Map settings, FirebaseRemoteConfig fetchController) {
        mode = 1;
        this.handler = handler;
        this.context = context;
        this.settings = settings;
        this.fetchController = fetchController;
    }

    @Override
    public void onComplete(Task task) {
        switch (mode) {
            case 0: {
                if (task.isSuccessful()) {
                    // The fetched values are activated; the completion chains into a mode 1 callback.
                    fetchController.activate().addOnCompleteListener(new SyncCallback(handler, context, settings, fetchController));
                } else {
                    AppLog.log(ConfigSync.logTag, "sync done, no fetch");
                    ConfigSync.syncFinished = true;
                }
                break;
            }
            default: {
                // The activate task is passed on as is; ResultRunnable checks whether it
                // succeeded.
                handler.post(new ResultRunnable(task, context, settings, fetchController, 0));
            }
        }
    }
}
