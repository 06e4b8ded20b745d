/**
 * Stand-in for a Google Mobile Ads internal ChaCha20 cipher kind (c = 0 for a 12-byte nonce,
 * otherwise 24), as the unused decrypt role of app.ui.ReceiverBase names it.
 */
package com.google.android.gms.internal.ads;

public abstract class c61 extends d61 {
    public int c;
}
