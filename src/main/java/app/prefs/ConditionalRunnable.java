/*
 * Runs an ActionTask for an Actions target on the stored executor, but only once the shared
 * AdState checker allows the target's package and class in the target's context. When the check
 * fails, it asks the checker to request access instead and queues nothing. Mode 0 queues an
 * ActionTask of type 4 and any other mode queues type 5; otherwise the two branches are identical.
 */
package app.prefs;

import android.content.Context;

import com.google.android.gms.internal.ads.bt;
import com.google.android.gms.internal.ads.u21;

import app.ads.AdState;

public final class ConditionalRunnable implements Runnable {
	public final int mode;

	public final Actions target;

	public final u21 executor;

	/**
	 * The executor arrives as bt but is stored as u21, and run() casts it back to bt. The cast
	 * holds because this constructor is the only place the final field is set.
	 */
	public ConditionalRunnable(Actions target, bt executor, int mode) {
		this.mode = mode;
		this.target = target;
		this.executor = executor;
	}
	
	@Override
	public final void run() {
		int mode = this.mode;
		u21 executor = this.executor;
		Actions self = this.target;
		
		switch (mode) {
            case 0: {
                AdState state = AdState.instance;
                Checker checker = state.checker;
                String packageName = self.packageName;
                String className = self.className;
                Context context = self.context;
                // A refused check only triggers the request and returns; nothing here re-queues
                // this runnable.
                if (!checker.isAllowed(context, packageName, className)) {
                	String requestPackage = self.packageName;
                	String requestClass = self.className;
                	state.checker.request(context, requestPackage, requestClass);
                } else {
                    ActionTask task = new ActionTask(self, 4);
                    bt executor1 = (bt)executor;
                    executor1.execute(task);
                }

                return;
            }
            default: {
                AdState state = AdState.instance;
                Checker checker = state.checker;
                String packageName = self.packageName;
                String className = self.className;
                Context context = self.context;
                if (!checker.isAllowed(context, packageName, className)) {
                	String requestPackage = self.packageName;
                	String requestClass = self.className;
                	state.checker.request(context, requestPackage, requestClass);
                } else {
                	ActionTask task = new ActionTask(self, 5);
                    bt executor1 = (bt)executor;
                    executor1.execute(task);
                }

                return;
            }
        }
	}
}
