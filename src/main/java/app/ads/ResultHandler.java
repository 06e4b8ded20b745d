/*
 * Handles one asynchronous step chosen by mode: mode 0 consumes a JSON settings response, and any
 * other mode turns a request into a pending result. In mode 0, target and delegate are a tracker
 * and a status, and the step stores new app settings in the shared AppSettingsStore before
 * reporting success. Otherwise delegate supplies the executors and handlers, target is the
 * executor for the final mapping step, and a flag chooses which of two paths starts the request.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Binder;

import com.google.android.gms.internal.ads.bf;
import com.google.android.gms.internal.ads.df0;
import com.google.android.gms.internal.ads.e21;
import com.google.android.gms.internal.ads.ee0;
import com.google.android.gms.internal.ads.ff;
import com.google.android.gms.internal.ads.ft0;
import com.google.android.gms.internal.ads.ha;
import com.google.android.gms.internal.ads.is;
import com.google.android.gms.internal.ads.kt0;
import com.google.android.gms.internal.ads.m21;
import com.google.android.gms.internal.ads.op;
import com.google.android.gms.internal.ads.pr0;
import com.google.android.gms.internal.ads.qe0;
import com.google.android.gms.internal.ads.u11;
import com.google.android.gms.internal.ads.u21;
import com.google.android.gms.internal.ads.yo0;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import adflags.FlagRegistry;
import adfunctions.RequestFunction;
import adsutil.AdUtil;
import adsutil.AppSettingsStore;
import futures.PendingResult;

public final class ResultHandler implements e21 {
    public final int mode;
    public final Object target;
    public final Object delegate;
    public ResultHandler(Object target, int mode, Object delegate) {
        this.mode = mode;
        this.target = target;
        this.delegate = delegate;
    }
    @Override
    public final PendingResult f(Object obj) throws JSONException {
        switch (this.mode) {
            default: {
                final yo0 service = (yo0) this.delegate;
                final op request = (op) obj;
                final String v = request.v;
                final AdUtil adUtil = AdState.instance.adUtil;
                PendingResult result;
                // An invalid request.v skips both paths and starts from a df0(1) result; the later
                // chaining still applies to it.
                if (AdUtil.isInvalid(v)) {
                    result = pr0.R1(new df0(1));
                } else {
                    final bf k = ff.I6;
                    // When flag I6 is on, the request is wrapped in a task given to service.v;
                    // otherwise service.w handles it directly.
                    if ((Boolean) FlagRegistry.instance.flags.getValue(k)) {
                        final u21 executor = (u21) service.v;
                        final ha task = new ha(service, 7, request);
                        result = ((u11) executor).b(task);
                    }
                    else {
                        result = ((qe0) service.w).c(request);
                    }
                }
                // Read here on the calling thread, before any chained step runs elsewhere, and
                // handed to the Throwable handler.
                final int callingUid = Binder.getCallingUid();
                final m21 r = m21.r(result);
                final bf k2 = ff.J4;
                // Flag J4 gives a count that is passed with TimeUnit.SECONDS and the scheduler
                // from service.t, so a value of 30 means 30 seconds.
                final long timeoutSeconds = ((Integer) FlagRegistry.instance.flags.getValue(k2)).intValue();
                final ScheduledExecutorService scheduler = (ScheduledExecutorService) service.t;
                return pr0.v2(pr0.K1((m21) pr0.w2(r, timeoutSeconds, TimeUnit.SECONDS, scheduler), Throwable.class,
                        new ee0(service, request, callingUid, 1), (u21) service.u), new RequestFunction(2, request), (Executor) this.target);
            }
            case 0: {
                JSONObject response = (JSONObject) obj;
                // A missing field counts as failure. On failure the store is untouched, but status
                // and tracker are still updated.
                boolean isSuccessful = response.optBoolean("isSuccessful", false);
                if (isSuccessful) {
                    // getString throws JSONException when appSettingsJson is absent, and that
                    // exception leaves this method before status is updated.
                    String string = response.getString("appSettingsJson");
                    AppSettingsStore store = AdState.instance.settingsHolder.getStore();
                    store.ensureLoaded();
                    Object lock = store.lock;
                    // The comparison, replacement and listener calls all happen under the store
                    // lock, so listeners run while it is held.
                    synchronized (lock) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // JSON that is null or unchanged only refreshes the timestamp on the
                        // current settings object.
                        if (string != null && !string.equals(store.appSettings.e)) {
                            store.appSettings = new is(string, currentTimeMillis);
                            final SharedPreferences.Editor editor = store.editor;
                            // With no editor, the new settings still replace the in-memory copy
                            // and listeners still run, but nothing is persisted.
                            if (editor != null) {
                                editor.putString("app_settings_json", string);
                                store.editor.putLong("app_settings_last_update_ms", currentTimeMillis);
                                store.editor.apply();
                            }
                            store.notifySettingsChanged();
                            for (Runnable runnable : (ArrayList<Runnable>) store.listeners) {
                                runnable.run();
                            }
                        }
                        else {
                            store.appSettings.f = currentTimeMillis;
                        }
                    }
                }
                ft0 status = (ft0) this.delegate;
                kt0 tracker = (kt0) this.target;
                status.f0(isSuccessful);
                tracker.b(status.m());
                return pr0.Z1(null);
            }
        }
    }
}
