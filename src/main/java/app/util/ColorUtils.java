package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.core.content.res.ResourcesCompat;

import com.fentaria.multitimer.R;

/**
 * The timer colour palette: index 0 foreground, 1 yellow, 2 orange, 3 red, 4 magenta, 5 purple,
 * 6 blue, 7 cyan, 8 green, 9 lime, 10 brown, 11 tan, 12 olive, 13 teal.
 */
public final class ColorUtils {
    public static final int[] palette = {
        R.color.paletteForeground, R.color.paletteYellow, R.color.paletteOrange, R.color.paletteRed,
        R.color.paletteMagenta, R.color.palettePurple, R.color.paletteBlue, R.color.paletteCyan,
        R.color.paletteGreen, R.color.paletteLime, R.color.paletteBrown, R.color.paletteTan,
        R.color.paletteOlive, R.color.paletteTeal
    };

    /**
     * The colour of a palette index; an index outside 0..13 gives the foreground colour.
     */
    public static int resolveColor(Context context, int index, Resources.Theme theme) {
        if (index < 0 || index >= palette.length) index = 0;
        return ResourcesCompat.getColor(context.getResources(), palette[index], theme);
    }

    /**
     * A filter that paints a drawable in the given colour.
     */
    public static ColorFilter colorFilter(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
