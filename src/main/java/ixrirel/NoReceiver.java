package ixrirel;

import java.io.Serializable;

/**
 * Serializable singleton marker.
 */
public final class NoReceiver implements Serializable {
    /**
     * The shared instance, serializable so that any object holding it can also be serialized.
     */
    public static final NoReceiver INSTANCE = new NoReceiver();

    /** A deserialized marker is the shared instance, so identity comparisons still hold. */
    private Object readResolve() {
        return INSTANCE;
    }
}
