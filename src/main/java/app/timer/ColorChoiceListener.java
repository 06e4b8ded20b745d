/*
 * Turns a click into a color picker. It dismisses the given dialog and queues a ColorPickerDialog
 * that opens on the index stored in colorHolder[0].
 */
package app.timer;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import app.config.DialogQueueItem;
import androidx.appcompat.app.AlertDialog;

public final class ColorChoiceListener implements View.OnClickListener {
    public final Resources.Theme theme;
    public final int titleRes;
    /**
     * A one-element array shared with the picker, which writes the chosen index back into element
     * 0.
     */
    public final Integer[] colorHolder;
    public final ColorSource colorSource;
    public final ImageView swatch;
    public final AlertDialog dialog;

    public ColorChoiceListener(AlertDialog dialog, int titleRes, Integer[] colorHolder,
            ColorSource colorSource, ImageView swatch, Resources.Theme theme) {
        this.dialog = dialog;
        this.titleRes = titleRes;
        this.colorHolder = colorHolder;
        this.colorSource = colorSource;
        this.swatch = swatch;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        int color = colorHolder[0];
        // The slot order matters: UndoClickListener kind 0 reads first as the ColorSource, second
        // as the swatch, third as this array and fourth as the theme.
        FourSlotHolder binding = new FourSlotHolder(colorSource, swatch, colorHolder, theme, 11);
        DialogQueueItem.enqueue(new ColorPickerDialog(titleRes, color, binding));
    }
}
