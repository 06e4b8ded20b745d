/**
 * Stand-in for a measurement library flag initialiser (a), as the unused measurement receiver
 * kind of app.ui.MultiReceiver calls it.
 */
package com.google.android.gms.internal.measurement;

public final class ca {
    private ca() {
    }

    public static void a() {
    }
}
