/*
 * Turns slider drags into a column count through Settings2.setGridColumns; the touch start and
 * stop callbacks do nothing.
 */
package app.timer;

import android.widget.SeekBar;

/**
 * The drawer's grid-size slider. It is inverted: progress = maxColumns - columns.
 */
public final class GridSizeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code is ignored, so syncing the slider to the stored value never
        // writes it back. For example, with maxColumns 6 and progress 2, a drag stores 4 columns.
        if (fromUser) {
            Settings2.setGridColumns(Settings2.maxColumns - progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
