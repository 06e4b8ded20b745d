package app.config;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.ads.yj1;

import java.util.Map;

import app.collection.CompactMap;
import logging.Logger2;
import app.remote.RemoteConfigClient;
import app.tasks.CompletionListener;
import app.tasks.ResultTask;
import app.timer.DispatchAction;

/**
 * Two-stage completion callback: mode 0 handles the fetch result, mode 1 posts the load result to
 * handler.
 */
public final class SyncCallback implements CompletionListener {

    public final int mode;
    public final RemoteConfigClient fetchController;
    public final Handler handler;
    public final Context context;
    public final Map settings;

    /**
     * This parameter order selects mode 0; the other constructor's order selects mode 1.
     */
    public SyncCallback(RemoteConfigClient fetchController, Handler handler, Context context, CompactMap settings) {
        mode = 0;
        this.fetchController = fetchController;
        this.handler = handler;
        this.context = context;
        this.settings = settings;
    }

    public SyncCallback(Handler handler, Context context, Map settings, RemoteConfigClient fetchController) {
        mode = 1;
        this.handler = handler;
        this.context = context;
        this.settings = settings;
        this.fetchController = fetchController;
    }

    @Override
    public void onComplete(ResultTask task) {
        switch (mode) {
            case 0: {
                if (task.isSuccessful()) {
                    RemoteConfigClient fc = fetchController;
                    // Both stores are loaded and combined before the DispatchAction runs on the
                    // client's executor; its completion chains into a mode 1 callback.
                    final ResultTask acl =  fc.fetchedStore.load();
                    final ResultTask global = fc.activeStore.load();
                    yj1.Y(acl, global).continueWith(fc.executor,
                            new DispatchAction(fetchController, acl, global, 6)).addCompletionListener(new SyncCallback(handler, context, settings, fetchController));
                } else {
                    Logger2.log(ConfigSync.logTag, "sync done, no fetch");
                    // Set on this failure path and also after ResultRunnable runs, so it marks the
                    // end of a sync whatever the outcome.
                    ConfigSync.configFailed = true;
                }
                break;
            }
            default: {
                // Results are applied on the handler's thread through ResultRunnable kind 0.
                handler.post(new ResultRunnable(task, context, settings, fetchController, 0));
            }
        }
    }
}
