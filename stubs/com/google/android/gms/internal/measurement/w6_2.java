/**
 * Stand-in for a measurement-library string helper (f = concatenation), named by the dead
 * report builders of consent.ConsentHolder.
 */
package com.google.android.gms.internal.measurement;

public final class w6_2 {
    public static String f(String a, String b) {
        return a.concat(b);
    }

    // d (text followed by a number): named by the dead decrypt role of app.ui.ReceiverBase.
    public static String d(String text, int number) {
        return text + number;
    }
}
