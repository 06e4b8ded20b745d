package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a measurement library flag initialiser (a), as the unused measurement receiver
 * kind of app.ui.MultiReceiver calls it.
 */
public final class ca {
    private ca() {
    }

    public static void a() {
    }
}
