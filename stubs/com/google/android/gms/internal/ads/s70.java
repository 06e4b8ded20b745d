/**
 * Stand-in for a Google Mobile Ads internal type, named only as a parameter of an unused
 * app.ui.ReceiverBase constructor.
 */
package com.google.android.gms.internal.ads;

public class s70 {
}
