/*
 * Initialises the Mobile Ads SDK on its own thread, then posts the optional completion to the host
 * handler so it runs on that handler's thread. A null completion skips the post, and an exception
 * from initialisation is logged and ends the thread without running the completion.
 */
package app.adverts;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.MobileAds;

import logging.AppLog;
import app.timer.TaskRunnable;
import app.ui.AdEnvironment;

public final class MobileAdsInitThread extends Thread {

    public final AdEnvironment adContext;
    public final Runnable onDone;

    public MobileAdsInitThread(AdEnvironment adContext, TaskRunnable completion) {
        super();
        this.adContext = adContext;
        this.onDone = completion;
    }

    @Override
    public final void run() {
        AppLog.info((String) adContext.tag, "initialise->MobileAdsInitializing");
        try {
            MobileAds.initialize((Context) adContext.context);
            Runnable runnable = onDone;
            if (runnable != null) {
                Handler handler = (Handler) adContext.handler;
                handler.post(runnable);
            }
        } catch (Exception e) {
            AppLog.error((String) adContext.tag, "initialise->exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
