package v4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorFilter;

import app.util.ColorUtils;

/**
 * Same as app.util.ColorUtils: resolve = resolveColor, filter = colorFilter.
 */
public final class ColorPalette {
    public static int resolve(Context context, int index, Resources.Theme theme) {
        return ColorUtils.resolveColor(context, index, theme);
    }

    public static ColorFilter filter(int color) {
        return ColorUtils.colorFilter(color);
    }
}
