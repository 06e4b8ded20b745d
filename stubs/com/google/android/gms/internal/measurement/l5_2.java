/**
 * Stand-in for the measurement library's internal protobuf CodedOutputStream, as TaggedWrapper's
 * unused writer role names it: c = the writer wrapping it, d0 = writeTag, P = writeFixed64NoTag,
 * O = writeFixed32NoTag, Z = writeUInt64NoTag, Y = writeInt32NoTag, c0 = writeUInt32NoTag,
 * N = write(byte), Q = writeBytesNoTag.
 */
package com.google.android.gms.internal.measurement;

public abstract class l5_2 {
    public Object c;

    public abstract void d0(int fieldNumber, int wireType);

    public abstract void P(long value);

    public abstract void O(int value);

    public abstract void Z(long value);

    public abstract void Y(int value);

    public abstract void c0(int value);

    public abstract void N(byte value);

    public abstract void Q(j5_2 value);
}
