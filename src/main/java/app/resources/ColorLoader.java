package app.resources;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

/**
 * ResourcesCompat.getColor.
 */
public final class ColorLoader {
    public static int getColor(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, id, theme);
    }
}
