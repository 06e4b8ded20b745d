/**
 * Stand-in for a Google Mobile Ads internal flag holder (j = a flag, m() = its value), as
 * TaggedWrapper's unused banner role names it.
 */
package com.google.android.gms.internal.ads;

public class eg {
    public static final eg j = new eg();

    public Object m() {
        return Boolean.FALSE;
    }
}
