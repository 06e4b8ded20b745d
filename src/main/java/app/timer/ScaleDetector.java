package app.timer;

import android.content.Context;
import android.view.ScaleGestureDetector;

/**
 * Adds no behaviour. TouchHandler kind 0 casts its obj to this type.
 */
public final class ScaleDetector extends android.view.ScaleGestureDetector {
    public ScaleDetector(Context context, ScaleGestureDetector.OnScaleGestureListener listener) {
        super(context, listener);
    }
}
