package d0;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/**
 * ResourcesCompat.getDrawable (same as d0.j_2.a).
 */
public final class Drawables {
    public static Drawable get(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, id, theme);
    }
}
