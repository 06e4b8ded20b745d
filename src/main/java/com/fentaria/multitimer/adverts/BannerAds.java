/*
 * Builds banner advert settings from keyed lookups and picks which ad unit list to load. getConfig
 * scales each looked-up period by 1000 and parses an optional quick start flag that stays false
 * when absent; getAdUnits reads the refresh key again on its own.
 */
package com.fentaria.multitimer.adverts;

import android.content.Context;
import android.util.AttributeSet;

import b4.k_2;
import b4.q;

import com.fentaria.multitimer.R;
import com.google.android.gms.internal.measurement.v1_2;

import f1.b_2;
import f1.n_2;

import java.util.HashMap;

import s0.a_2;

public class BannerAds extends n_2 {
	//region Constructor
	public BannerAds(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	//endregion

	//region Public Methods
	@Override
	public b_2 getConfig() {
		b_2 cfg = new b_2();
		cfg.d = 60000L;
		cfg.b = v1_2.m("ads_response_timeout", 15L) * 1000L;
		cfg.d = v1_2.m("banner_ad_refresh", 60L) * 1000L;
		cfg.a = v1_2.m("banner_ad_retry_period", 15L) * 1000L;
		Boolean quickStart = Boolean.FALSE;
		HashMap values = v1_2.b;
		if (values != null) {
			q value = (q) values.get("banner_ad_quick_start");
			if (value != null) {
				int source = value.b;
				boolean enabled = false;
				// A b field of 0 leaves the flag false; otherwise trimmed text matching k_2.e
				// gives true, text matching k_2.f gives false, and anything else throws.
				if (source != 0) {
					String text = (source == 0 ? "" : value.a).trim();
					if (k_2.e.matcher(text).matches()) {
						enabled = true;
					} else if (!k_2.f.matcher(text).matches()) {
						throw new IllegalArgumentException(a_2.l("[Value: ", text, "] cannot be converted to a boolean."));
					}
				}
				quickStart = enabled;
			}
		}
		cfg.c = quickStart;
		return cfg;
	}

	@Override
	public String[] getAdUnits() {
		// If the refresh is 0 then we use no-refresh
		return getResources().getStringArray(v1_2.m("banner_ad_refresh", 60L) * 1000L != 0L ? R.array.banner_ad_units : R.array.no_refresh_banner_ad_units);
	}
	//endregion
}
