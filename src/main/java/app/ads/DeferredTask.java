/*
 * Runs one of five deferred actions picked by kind, each casting payload to the type that action
 * needs and applying the enabled flag to it. A payload of the wrong type for its kind fails with
 * ClassCastException when the task runs, not when it is built. Kinds 0 to 3 each make one call or
 * one guarded update. Any other kind updates the default data-collection setting and checks it
 * against the actual collection state, logging where the two disagree.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.d9_2;
import com.google.android.gms.internal.ads.f1_2;
import com.google.android.gms.internal.ads.jm1;
import com.google.android.gms.internal.ads.n80;
import com.google.android.gms.internal.ads.qf0;
import com.google.android.gms.internal.ads.sj1;
import com.google.android.gms.internal.ads.vj1;
import com.google.android.gms.internal.ads.zw0;

import java.util.Map;

import events.EventDispatcher;
import measurement.CollectionSettings;
import measurement.MeasurementLog;
import measurement.MeasurementState;
import measurement.ServiceHolder;

public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 3 falls to the default branch.
     */
    public final int kind;
    public final Object payload;
    public final boolean enabled;
    public DeferredTask(final int kind, final Object payload, final boolean enabled) {
        this.kind = kind;
        this.payload = payload;
        this.enabled = enabled;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final HostActivity host = (HostActivity) this.payload;
                // Taken before the work so the catch can report how long it ran before failing.
                final long currentTimeMillis = System.currentTimeMillis();
                try {
                    String version = host.versionInfo.versionName;
                    Context context = host.context;
                    // Prefers the application context and falls back to the host's own context
                    // when that is null.
                    Context applicationContext = context.getApplicationContext();
                    d9_2.i(applicationContext != null ? applicationContext : context, version, this.enabled, host.configuration).m();
                }
                catch (NullPointerException ex) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    host.errorReporter.report(2027, elapsed, ex);
                }
                return;
            }
            case 1: {
                final n80 controller = (n80) this.payload;
                final View h = controller.u.h();
                final Map m = controller.u.m();
                final Map n2 = controller.u.p();
                final ImageView.ScaleType scaleType = controller.r();
                controller.l.e(null, h, m, n2, this.enabled, scaleType, 0);
                return;
            }
            case 2: {
                final qf0 player = (qf0) this.payload;
                int sdkLevel = zw0.a;
                vj1 target = ((sj1) (jm1) player.u).s;
                // Event 23 is queued and flushed only when the value actually changes, so setting
                // the same flag again dispatches nothing.
                if (target.M != this.enabled) {
                    target.M = this.enabled;
                    f1_2 event = new f1_2(4, this.enabled);
                    EventDispatcher k = target.k;
                    k.queue(23, event);
                    k.flush();
                }
                return;
            }
            case 3:
                ((ServiceHolder) this.payload).service.connect();
                return;
            default: {
                final CollectionSettings settings = (CollectionSettings) this.payload;
                // Captured before the default is overwritten so the later checks can tell whether
                // this call changed the actual status.
                final boolean wasEnabled = ((MeasurementState) settings.state).isCollectionEnabled();
                final MeasurementState state = (MeasurementState) settings.state;
                final Boolean previous = state.defaultCollectionEnabled;
                // A null default counts as false.
                final boolean previousValue = previous != null && state.defaultCollectionEnabled;
                ((MeasurementState) settings.state).defaultCollectionEnabled = this.enabled;
                if (previousValue == this.enabled) {
                    MeasurementLog log = ((MeasurementState) settings.state).log;
                    MeasurementState.ensureInitialized(log);
                    Boolean value = this.enabled;
                    log.verboseChannel.logValue(value, "Default data collection state already set to");
                }
                // Example: wasEnabled is true and enabled is false. If collection now reads false,
                // it matches the new default and the changes apply with no warning. If it still
                // reads true, control falls through to the warning with (false, true) and the
                // changes are then applied.
                if (((MeasurementState) settings.state).isCollectionEnabled() != wasEnabled) {
                    boolean nowEnabled = ((MeasurementState) settings.state).isCollectionEnabled();
                    MeasurementState current = (MeasurementState) settings.state;
                    if (nowEnabled == (current.defaultCollectionEnabled != null && current.defaultCollectionEnabled)) {
                        settings.applyChanges();
                        return;
                    }
                }
                MeasurementLog log = ((MeasurementState) settings.state).log;
                MeasurementState.ensureInitialized(log);
                Boolean value = this.enabled;
                Boolean actual = wasEnabled;
                log.warningChannel.logValues(value, actual, "Default data collection is different than actual status");
                settings.applyChanges();
                return;
            }
        }
    }
}
