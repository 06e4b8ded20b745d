/*
 * Builds one new object per call to b(), chosen by kind. Kind 0 creates a PrefsListenerRegistry
 * around a Context taken from the source, and every other kind wraps the source's lc0 value in a
 * SignalWrapper.
 */
package app.prefs;

import android.content.Context;

import com.google.android.gms.internal.ads.lc0;
import com.google.android.gms.internal.ads.qw;
import com.google.android.gms.internal.ads.rh1;
import com.google.android.gms.internal.ads.yh1;

public final class ServiceFactory implements rh1 {
	public final int kind;

	public final yh1 source;

	public ServiceFactory(yh1 source, int type) {
		this.kind = type;
		this.source = source;
	}

	@Override
	public final Object b() {
		int kind1 = this.kind;
		yh1 source1 = this.source;

		Object result;
		switch (kind1) {
		case 0 : 
			// Kind 0 requires the source to be a qw; any other type throws ClassCastException
			// here.
			Context context = ((qw)source1).a();
			result = new PrefsListenerRegistry(context);
			break;
		default : 
			lc0 signals = (lc0)source1.b();
			result = new app.signals.SignalWrapper(signals);
			break;
		}
		return result;
	}
}
