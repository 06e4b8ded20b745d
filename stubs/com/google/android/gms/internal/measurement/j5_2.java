package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the measurement library's internal protobuf ByteString, as TaggedWrapper's unused
 * writer role names it.
 */
public abstract class j5_2 {
}
