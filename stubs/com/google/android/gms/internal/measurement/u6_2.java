/**
 * Stand-in for the measurement library's internal protobuf MessageLite, as TaggedWrapper's unused
 * writer role names it.
 */
package com.google.android.gms.internal.measurement;

public interface u6_2 {
}
