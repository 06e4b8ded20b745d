/*
 * Builds a dialog that shows one tinted swatch for each color index from 0 to 13, and frames the
 * swatch at selectedColor. Each swatch gets an UndoClickListener of kind 0. That listener passes
 * the chosen index to the ColorSource in the binding, retints the caller's swatch, stores the
 * index and dismisses the dialog. On dismissal, DialogFactory mode 3 is queued behind it.
 * createDialog reads the static BaseTimerActivity.current, so that activity must be set before the
 * queue asks for the dialog.
 */
package app.timer;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.fentaria.multitimer.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;
import app.config.DialogQueueItem;
import app.config.TitleDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import app.util.ColorUtils;

public final class ColorPickerDialog extends DialogQueueItem {
    public final int titleRes;
    /**
     * This is a color index, not a color value. It is matched against the loop index, so a value
     * outside 0..13 leaves no swatch framed.
     */
    public final int selectedColor;
    public final FourSlotHolder binding;

    public ColorPickerDialog(int titleRes, int selectedColor, FourSlotHolder binding) {
        this.titleRes = titleRes;
        this.selectedColor = selectedColor;
        this.binding = binding;
    }
    @Override
    public AlertDialog createDialog() {
        FlexboxLayout colors;
        int padding;
        ImageView swatch;
        int color, description;
        BaseTimerActivity activity = BaseTimerActivity.current;
        padding = (int) activity.getResources().getDimension(R.dimen.layoutPadding);
        Resources.Theme theme = activity.getTheme();
        View view = activity.getLayoutInflater().inflate(R.layout.colors_dialog, null, false);
        int nullViewId = 0;
        colors = (FlexboxLayout) ViewBindings.findChildViewById(view, R.id.colors);
        // If the layout lacks the colors container, the failure is an exception that names the
        // missing resource id.
        if (colors == null) {
            nullViewId = R.id.colors;
            String resourceName = view.getResources().getResourceName(nullViewId);
            String missingId = "Missing required view with ID: ".concat(resourceName);
            throw new NullPointerException(missingId);
        }
        ScrollView scrollView = (ScrollView) view;
        TitleDialogBuilder builder = new TitleDialogBuilder(activity);
        int titleRes = this.titleRes;
        String titleText = activity.getString(titleRes);
        builder.titleView.setText(titleText);
        builder.setView(scrollView);
        // The dialog is created before the swatches so that each swatch's listener can hold it and
        // dismiss it. The swatches are added later to the same view instance that the dialog
        // already shows.
        AlertDialog dialog = builder.create();
        // The loop covers 14 indices, 0 through 13. Each index is passed to resolveColor as the
        // color to tint with and picks the matching description below.
        for (int i = 0; i <= 13; i++) {
            swatch = new ImageView(activity);
            swatch.setPadding(padding, padding, padding, padding);
            int drawableId = R.drawable.color_box;
            Resources resources = activity.getResources();
            Drawable drawable = ResourcesCompat.getDrawable(resources, drawableId, theme);
            swatch.setImageDrawable(drawable);
            int i2 = this.selectedColor;
            // Only the selected index gets the borders background. For example, selectedColor 3
            // frames the fourth swatch, which is described as red.
            if (i == i2) {
                 drawableId = R.drawable.borders;
                 resources = activity.getResources();
                 swatch.setBackground(ResourcesCompat.getDrawable(resources, drawableId, theme));
            }
            // If color_box cannot be loaded, this index gets no swatch in the layout and no
            // listener. The remaining swatches still follow index order.
            if (drawable == null)
                continue;
            color = ColorUtils.resolveColor(swatch.getContext(), i, theme);
            swatch.setColorFilter(ColorUtils.colorFilter(color));
            switch (i) {
                // Within 0..13, only index 0 reaches the default branch, so it is described as the
                // foreground color.
                default -> description = R.string.contentColorForeground;
                case 1 -> description = R.string.contentColorYellow;
                case 2 -> description = R.string.contentColorOrange;
                case 3 -> description = R.string.contentColorRed;
                case 4 -> description = R.string.contentColorMagenta;
                case 5 -> description = R.string.contentColorPurple;
                case 6 -> description = R.string.contentColorBlue;
                case 7 -> description = R.string.contentColorCyan;
                case 8 -> description = R.string.contentColorGreen;
                case 9 -> description = R.string.contentColorLime;
                case 10 -> description = R.string.contentColorBrown;
                case 11 -> description = R.string.contentColorTan;
                case 12 -> description = R.string.contentColorOlive;
                case 13 -> description = R.string.contentColorTeal;
            }
            swatch.setContentDescription(activity.getString(description));
            colors.addView(swatch);
            UndoClickListener listener = new UndoClickListener(this, i, dialog);
            swatch.setOnClickListener(listener);
        }
        return dialog;
    }

    @Override
    public void onDismissed() {
        // Queues DialogFactory mode 3 to follow once this dialog is dismissed.
        DialogFactory dialogFactory = new DialogFactory(3);
        DialogQueueItem.enqueue(dialogFactory);
    }
}
