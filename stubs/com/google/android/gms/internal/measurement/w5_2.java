/**
 * Stand-in for the measurement library's internal protobuf Internal (a = UTF-8), as
 * TaggedWrapper's unused writer role names it.
 */
package com.google.android.gms.internal.measurement;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class w5_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
