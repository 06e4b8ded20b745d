/**
 * Stand-in for Google Mobile Ads' internal helpers as the unused roles of app.ui.ReceiverBase name
 * them: z2 = add a listener to a future, a0 = Poly1305 MAC, P = xor a key stream into a buffer.
 */
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class pr0 {
    private pr0() {
    }

    public static void z2(et future, Object listener, Executor executor) {
    }

    // Never reached: no stand-in computes a MAC or a key stream, so no check can pass on one.
    public static byte[] a0(byte[] key, byte[] data) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static void P(ByteBuffer output, ByteBuffer input, ByteBuffer keyStream, int length) {
        throw new UnsupportedOperationException("stand-in");
    }
}
