/*
 * Turns pinch gestures into grid column changes: when the scale factor moves more than 0.3 from a
 * reference, one column is removed (spread) or added (pinch), staying within 2 to
 * Settings2.maxColumns.
 */
package app.timer;

import android.view.ScaleGestureDetector;

/**
 * ZoomListener is an OnScaleGestureListener class that handles pinch/zoom touches to change the current grid size.
 */
public final class ZoomListener implements ScaleGestureDetector.OnScaleGestureListener {

    public float lastScale;

    public ZoomListener() { }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scale = detector.getScaleFactor();
        float increase = scale - lastScale;
        if (increase > 0.3f) {
            int columns = Settings2.gridColumns();
            if (columns > 2) {
                Settings2.setGridColumns(columns-1);
            }
            // For example, from a reference of 1.0, reaching 1.35 drops a column and moves the
            // reference to 1.35, even at the column limit.
            lastScale = detector.getScaleFactor();
        } else if (increase < -0.3f) {
            int columns = Settings2.gridColumns();
            if (columns < Settings2.maxColumns) {
                Settings2.setGridColumns(columns+1);
            }
            lastScale = detector.getScaleFactor();
        }
        // Leaving the event unhandled makes the detector keep accumulating, so the factor is
        // measured since the last reference rather than the last event.
        return false;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        lastScale = detector.getScaleFactor();
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }
}
