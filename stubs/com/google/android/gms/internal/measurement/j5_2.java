/**
 * Stand-in for the measurement library's internal protobuf ByteString, as TaggedWrapper's unused
 * writer role names it.
 */
package com.google.android.gms.internal.measurement;

public abstract class j5_2 {
}
