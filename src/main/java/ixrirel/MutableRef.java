package ixrirel;

import java.io.Serializable;

/**
 * Mutable holder for an object reference.
 */
public final class MutableRef implements Serializable {
    public MutableRef() {
    }

    /**
     * Public field read and written directly; it starts as null, which prints as "null".
     */
    public Object element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }

}
