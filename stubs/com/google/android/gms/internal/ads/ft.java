/**
 * Stand-in for a Google Mobile Ads internal type, named as a parameter of the unused
 * app.ui.ReceiverBase.addListener.
 */
package com.google.android.gms.internal.ads;

public class ft {
}
