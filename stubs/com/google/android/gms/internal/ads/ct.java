package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/**
 * Stand-in for Google Mobile Ads' internal executors (f = the direct executor), as the unused
 * future role of app.ui.ReceiverBase names it.
 */
public class ct {
    public static final Executor f = Runnable::run;
}
