/*
 * Continues consent initialisation for both kinds; kind 0 first logs a request timeout, and
 * ConsentInfoCallback uses kind 1 as the form's completion task.
 */
package app.adverts;

import android.util.Log;

import consent.ConsentHolder;
import logging.AppLog;

/** Consent-flow runnable: kind 0 is the request timeout, any other kind continues initialisation. */
public final class TimeoutTask implements Runnable  {
    public final int kind;
    public final ConsentHolder manager;
    public TimeoutTask(ConsentHolder manager, int kind){
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch(kind) {
            // Both branches call startInitialise, so kind only changes whether the timeout is
            // logged.
            case 0:
                Log.w("sampledev", AppLog.format("ConsentManagement", "request timeout"));
                manager.startInitialise();
                break;
            default:
                manager.startInitialise();
                break;

        }
    }
}
