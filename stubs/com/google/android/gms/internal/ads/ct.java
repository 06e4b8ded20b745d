/**
 * Stand-in for Google Mobile Ads' internal executors (f = the direct executor), as the unused
 * future role of app.ui.ReceiverBase names it.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class ct {
    public static final Executor f = Runnable::run;
}
