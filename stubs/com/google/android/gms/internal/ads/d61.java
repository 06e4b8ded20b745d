/**
 * Stand-in for a Google Mobile Ads internal ChaCha20 cipher, as the unused decrypt role of
 * app.ui.ReceiverBase names it: a = the key-stream block for a counter and nonce, b = the initial
 * counter.
 */
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public abstract class d61 {
    public int b;

    public abstract ByteBuffer a(int counter, byte[] nonce) throws GeneralSecurityException;
}
