/**
 * Stand-in for the measurement library's internal protobuf schema (b = write a message to a
 * writer), as TaggedWrapper's unused writer role names it.
 */
package com.google.android.gms.internal.measurement;

public interface h7_2 {
    void b(Object message, Object writer);
}
