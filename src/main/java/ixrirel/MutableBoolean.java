package ixrirel;

import java.io.Serializable;

/**
 * Mutable holder for a boolean value.
 */
public final class MutableBoolean implements Serializable {
    public MutableBoolean() {
    }

    /**
     * Public field read and written directly; it starts as false.
     */
    public boolean value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }

}
