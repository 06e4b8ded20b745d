/*
 * Produces one value per call, chosen by kind, from a payload whose type must match that kind.
 * Kind 1 resolves a Uri through PrefsUtil, kind 2 builds h9 from the holder's context and ad unit
 * id and wraps it in i9, kind 3 returns a ViewSignalSource's view signals, and every other kind
 * wraps SignalInput data in n6_2.
 */
package app.prefs;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.ads.h9;
import com.google.android.gms.internal.ads.i9;
import com.google.android.gms.internal.measurement.n6_2;

import java.util.concurrent.Callable;

import app.ads.AdRequestHolder;
import app.ads.AdState;
import app.measurement.SignalInput;
import app.signals.ViewSignalSource;

public final class DispatchCallable implements Callable {
	public final int kind;

	public final Object payload;

	public DispatchCallable(int type, Object payload) {
		this.kind = type;
		this.payload = payload;
	}

	@Override
	public final Object call() {
		Object payload = this.payload;
		
		Object result;
		switch (kind) {
		case 1: {
			UriResolver resolver = PrefsUtil.resolver;
			PrefsUtil prefsUtil = AdState.instance.prefsUtil;
			// A payload of the wrong type fails its cast with ClassCastException; it is not
			// skipped.
			Uri uri = (Uri)payload;
			result = PrefsUtil.resolve(uri);
			break;
		}
		case 2: {
			AdRequestHolder holder = (AdRequestHolder)payload;
			String adUnitId = holder.config.adUnitId;
			Context context = holder.context;
			h9.t(context, false);
			h9 signals = new h9(context, adUnitId, false);
			result = new i9(signals);
			break;
		}
		case 3:
			result = ((ViewSignalSource)payload).getViewSignals();
			break;
		// Kind 0, negative kinds and any kind above 3 all land here.
		default: {
			SignalInput input = (SignalInput)payload;
			result = new n6_2(input.data);
		}
		}

		return result;
	}
}
