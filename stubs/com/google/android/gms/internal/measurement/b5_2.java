/**
 * Stand-in for the measurement library's internal protobuf message base (a = serialized size
 * with a schema), as TaggedWrapper's unused writer role names it.
 */
package com.google.android.gms.internal.measurement;

public abstract class b5_2 implements u6_2 {
    public abstract int a(h7_2 schema);
}
