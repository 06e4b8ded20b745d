package util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.fentaria.multitimer.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import core.ColourPickedListener;
import app.util.ColorUtils;

/**
 * View helpers of the grid and the colour settings: palette tinting and the palette picker.
 */
public final class ViewUtils {
    private static final int[] COLOUR_NAMES = {
            R.string.contentColorForeground, R.string.contentColorYellow, R.string.contentColorOrange,
            R.string.contentColorRed, R.string.contentColorMagenta, R.string.contentColorPurple,
            R.string.contentColorBlue, R.string.contentColorCyan, R.string.contentColorGreen,
            R.string.contentColorLime, R.string.contentColorBrown, R.string.contentColorTan,
            R.string.contentColorOlive, R.string.contentColorTeal};

    private ViewUtils() {
    }

    /**
     * Tints the drawable with palette colour paletteIndex (0..13).
     */
    public static void tintIcon(Context context, Drawable icon, int paletteIndex, Resources.Theme theme) {
        icon.setColorFilter(ColorUtils.colorFilter(ColorUtils.resolveColor(context, paletteIndex, theme)));
    }

    /**
     * Lists the palette colours with the selected one checked; a choice goes to the listener and
     * closes the list.
     */
    public static void showColourPicker(FragmentActivity activity, String title, int selected,
            ColourPickedListener listener) {
        if (activity == null) return;
        CharSequence[] names = new CharSequence[COLOUR_NAMES.length];
        for (int i = 0; i < names.length; i++) names[i] = activity.getString(COLOUR_NAMES[i]);
        new MaterialAlertDialogBuilder(activity)
                .setTitle(title)
                .setSingleChoiceItems(names, selected, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onColourPicked(which);
                })
                .show();
    }
}
