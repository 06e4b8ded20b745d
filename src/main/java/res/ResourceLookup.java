package res;

import android.util.TypedValue;

/**
 * ResourcesCompat's per-thread TypedValue under the name TaggedWrapper reads (and does not use).
 */
public final class ResourceLookup {
    public static final ThreadLocal<TypedValue> threadValues = new ThreadLocal<>();

    private ResourceLookup() {
    }
}
